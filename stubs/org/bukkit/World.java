// Stand-in for Bukkit's World.
package org.bukkit;

public class World {

	public void strikeLightning(Location location) {
		Bukkit.print("Lightning strikes at " + location.at);
	}
}

// Stand-in for Bukkit's Location: the player standing there.
package org.bukkit;

public class Location {

	String at;

	public Location(String at) {
		this.at = at;
	}
}

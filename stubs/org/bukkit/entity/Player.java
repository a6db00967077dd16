// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player killer;
	public boolean dead;

	public Player(String name, boolean op) {
		super(name, op);
	}

	public String getName() {
		return name;
	}

	public Player getKiller() {
		return killer;
	}

	public boolean isDead() {
		return dead;
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		return new Location(name);
	}

	/**
	 * Ignores location, volume and pitch, unlike Bukkit; it only prints.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.print(name + " hears " + sound);
	}
}

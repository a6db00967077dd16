// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/**
	 * Parses plugin.yml anew on each call; Bukkit returns one cached description.
	 */
	public PluginDescriptionFile getDescription() {
		try {
			return new PluginDescriptionFile();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(new File("plugins/" + getDescription().getString("name") + "/config.yml"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void saveConfig() {
		try {
			config.save();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

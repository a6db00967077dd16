/*
 * Fetches the latest version as the trimmed first line at the update address plus the resource
 * number and stores it in the static currentVersion, which is first set to the plugin's own
 * version so a failed fetch leaves that value in place.
 */
package org.ixvono.killrewards.Managers;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdater {

	public static String currentVersion;

	public SpigotUpdater(JavaPlugin plugin, int resource) throws IOException {
		currentVersion = plugin.getDescription().getVersion();
		// The property killrewards.update-url stands in place of Spigot's address.
		String url = System.getProperty("killrewards.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");
		try (Scanner reader = new Scanner(new URL(url + resource).openStream())) {
			currentVersion = reader.nextLine().trim();
		}
	}
}

// Stand-in for Bukkit's FileConfiguration: config.yml, with the jar's as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.settings.updater.UpdaterSettings;

public class FileConfiguration extends YamlDocument {

	public FileConfiguration(File file) throws IOException {
		super(file, FileConfiguration.class.getResourceAsStream("/config.yml"),
				UpdaterSettings.builder().setKeepAll(true).build());
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Bukkit just sets a flag; this stub merges defaults at once.
	 */
	public void copyDefaults(boolean copy) {
		try {
			if (copy) {
				update();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}

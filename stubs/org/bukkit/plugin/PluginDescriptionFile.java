// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.util.List;

import dev.dejvokep.boostedyaml.YamlDocument;

public class PluginDescriptionFile extends YamlDocument {

	public PluginDescriptionFile() throws IOException {
		// Reads classpath /plugin.yml; Bukkit's takes a stream.
		super(PluginDescriptionFile.class.getResourceAsStream("/plugin.yml"), null);
	}

	public String getVersion() {
		return getString("version");
	}

	public List<String> getAuthors() {
		return getStringList("authors");
	}
}

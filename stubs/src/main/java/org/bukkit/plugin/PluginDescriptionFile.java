// Stand-in for the 1.16.5 server class org.bukkit.plugin.PluginDescriptionFile: the contents of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<?, ?> values;

	public PluginDescriptionFile(InputStream stream) {
		// Missing keys read as "null" here; Bukkit throws InvalidDescriptionException.
		this.values = new Yaml().load(stream);
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	public Set<?> getCommands() {
		Map<?, ?> commands = (Map<?, ?>) values.get("commands");
		return commands == null ? Collections.emptySet() : commands.keySet();
	}
}

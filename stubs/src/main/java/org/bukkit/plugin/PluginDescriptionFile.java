// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml. */
public class PluginDescriptionFile {

	private final String name;
	private final String version;
	private final String main;
	private final String prefix;
	private final List<String> depend = new ArrayList<String>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		if (map == null || map.get("name") == null || map.get("main") == null) {
			throw new IllegalArgumentException("plugin.yml must name the plugin and its main class");
		}
		this.name = map.get("name").toString();
		// A missing version becomes the text "null" here, whereas Bukkit refuses a plugin.yml with
		// no version by throwing InvalidDescriptionException.
		this.version = String.valueOf(map.get("version"));
		this.main = map.get("main").toString();
		this.prefix = map.get("prefix") == null ? null : map.get("prefix").toString();
		if (map.get("depend") instanceof List) {
			for (Object plugin : (List<Object>) map.get("depend")) {
				depend.add(plugin.toString());
			}
		}
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<String, Object> command : ((Map<String, Object>) map.get("commands")).entrySet()) {
				commands.put(command.getKey(), command.getValue() instanceof Map
						? (Map<String, Object>) command.getValue() : new LinkedHashMap<String, Object>());
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public String getPrefix() {
		return prefix;
	}

	/** The plug-ins that must be loaded and enabled before this one. */
	public List<String> getDepend() {
		return depend;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}

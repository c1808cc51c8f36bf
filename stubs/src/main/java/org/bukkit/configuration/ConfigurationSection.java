// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section of a configuration: values and nested sections under dot-separated paths. */
public class ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Object get(String path) {
		return get(path, null);
	}

	/**
	 * An empty path looks up the key "" here, whereas Bukkit's MemorySection returns the section
	 * itself for an empty path.
	 */
	public Object get(String path, Object def) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			Object value = map.get(path);
			return value == null ? def : value;
		}
		Object section = map.get(path.substring(0, dot));
		return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1), def) : def;
	}

	/** Sets a value, creating the sections on its path; null removes it. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				// A Map value becomes a nested section here; Bukkit's set stores the map itself,
				// and only createSection with a map, or loading YAML, turns maps into sections.
				map.put(path, value instanceof Map ? sectionOf((Map<?, ?>) value) : value);
			}
			return;
		}
		String key = path.substring(0, dot);
		if (!(map.get(key) instanceof ConfigurationSection)) {
			if (value == null) {
				return;
			}
			map.put(key, new ConfigurationSection());
		}
		((ConfigurationSection) map.get(key)).set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		set(path, new ConfigurationSection());
		return getConfigurationSection(path);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof ConfigurationSection) {
				for (String key : ((ConfigurationSection) entry.getValue()).getKeys(true)) {
					keys.add(entry.getKey() + "." + key);
				}
			}
		}
		return keys;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path, def);
		return value == null ? def : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path, def);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		Object value = get(path, def);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, def);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public List<?> getList(String path) {
		return getList(path, null);
	}

	public List<?> getList(String path, List<?> def) {
		Object value = get(path, def);
		return value instanceof List ? (List<?>) value : def;
	}

	private static ConfigurationSection sectionOf(Map<?, ?> values) {
		ConfigurationSection section = new ConfigurationSection();
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			section.set(String.valueOf(entry.getKey()), entry.getValue());
		}
		return section;
	}

	/** The section as plain maps, as YAML writes it. */
	protected Map<String, Object> toMap() {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			values.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return values;
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class; the loader hands it its description, data folder and commands before the subclass is built. */
public abstract class JavaPlugin {

	private final PluginDescriptionFile description;
	private final File file;
	private final File dataFolder;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private boolean enabled;

	public JavaPlugin() {
		if (JavaPluginLoader.loadingDescription == null) {
			throw new IllegalStateException("JavaPlugin requires the server's plugin loader");
		}
		this.description = JavaPluginLoader.loadingDescription;
		this.file = JavaPluginLoader.loadingFile;
		this.dataFolder = new File(file.getParentFile(), description.getName());
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? null : usage.toString(), this));
		}
	}

	public final String getName() {
		return description.getName();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Reads a file packed in the plug-in's jar; null if there is none. */
	public InputStream getResource(String filename) {
		// A null name throws NullPointerException here; Bukkit throws IllegalArgumentException.
		try {
			JarFile jar = new JarFile(file);
			return jar.getJarEntry(filename) == null ? null : jar.getInputStream(jar.getJarEntry(filename));
		} catch (IOException e) {
			return null;
		}
	}

	public final boolean isEnabled() {
		return enabled;
	}

	final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}

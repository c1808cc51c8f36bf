// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;

/** Loads a plug-in from its jar, as the server does: its own class loader, its plugin.yml, its main class. */
public final class JavaPluginLoader {

	/** The plug-in being created, for JavaPlugin's constructor to take up. */
	static PluginDescriptionFile loadingDescription;
	static File loadingFile;

	public static synchronized JavaPlugin loadPlugin(File file) throws Exception {
		PluginDescriptionFile description;
		try (JarFile jar = new JarFile(file)) {
			if (jar.getJarEntry("plugin.yml") == null) {
				throw new IllegalArgumentException("Jar does not contain plugin.yml");
			}
			description = new PluginDescriptionFile(jar.getInputStream(jar.getJarEntry("plugin.yml")));
		}
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
		loadingDescription = description;
		loadingFile = file;
		try {
			return main.newInstance();
		} finally {
			loadingDescription = null;
			loadingFile = null;
		}
	}

	/** Enables or disables the plug-in; a plug-in that fails to enable is disabled again. */
	public static void setEnabled(JavaPlugin plugin, boolean enabled) {
		if (plugin.isEnabled() == enabled) {
			return;
		}
		String what = enabled ? "Enabling " : "Disabling ";
		Bukkit.getLogger().info("[" + plugin.getName() + "] " + what + plugin.getName() + " v" + plugin.getDescription().getVersion());
		try {
			plugin.setEnabled(enabled);
		} catch (Throwable e) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while " + what.toLowerCase() + plugin.getName(), e);
			if (enabled) {
				setEnabled(plugin, false);
			}
		}
	}
}

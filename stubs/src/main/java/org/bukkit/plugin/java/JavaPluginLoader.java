// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;

/** Loads a plug-in from its jar, as the server does: its own class loader, its plugin.yml, its main class. */
public final class JavaPluginLoader {

	/** The class loaders of the plug-ins loaded so far. */
	private static final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<PluginClassLoader>();

	/** The plug-in being created, for JavaPlugin's constructor to take up. */
	static PluginDescriptionFile loadingDescription;
	static File loadingFile;

	public static PluginDescriptionFile getPluginDescription(File file) throws IOException {
		try (JarFile jar = new JarFile(file)) {
			if (jar.getJarEntry("plugin.yml") == null) {
				throw new IllegalArgumentException("Jar does not contain plugin.yml");
			}
			return new PluginDescriptionFile(jar.getInputStream(jar.getJarEntry("plugin.yml")));
		}
	}

	public static synchronized JavaPlugin loadPlugin(File file, PluginDescriptionFile description) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(file);
		// A main class that is no JavaPlugin throws ClassCastException here; Bukkit throws
		// InvalidPluginException.
		Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
		loadingDescription = description;
		loadingFile = file;
		try {
			JavaPlugin plugin = main.newInstance();
			loaders.add(loader);
			return plugin;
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
			// Disabling leaves the class loader in loaders here; Bukkit removes it, hiding the
			// plug-in's classes from others.
			plugin.setEnabled(enabled);
		} catch (Throwable e) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while " + what.toLowerCase() + plugin.getName(), e);
			if (enabled) {
				setEnabled(plugin, false);
			}
		}
	}

	/** A plug-in's class loader: the server's classes first, then its own jar's, then those of the other plug-ins. */
	private static final class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(File file) throws MalformedURLException {
			super(new URL[] { file.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return super.findClass(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					if (other != this) {
						try {
							return other.findOwnClass(name);
						} catch (ClassNotFoundException notThere) {
							// try the next plug-in
						}
					}
				}
				throw e;
			}
		}

		/** A class of this plug-in's own jar, loaded once. */
		synchronized Class<?> findOwnClass(String name) throws ClassNotFoundException {
			Class<?> loaded = findLoadedClass(name);
			return loaded != null ? loaded : super.findClass(name);
		}
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/** Loads, enables and disables the plug-ins, and passes events to their listeners. */
public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	/**
	 * Loads each jar in the folder, in name order but each after the plug-ins that its plugin.yml names under depend;
	 * a jar that fails to load is reported and the rest still load.
	 */
	public List<JavaPlugin> loadPlugins(File directory) {
		File[] jars = directory.listFiles((dir, name) -> name.endsWith(".jar"));
		List<JavaPlugin> loaded = new ArrayList<JavaPlugin>();
		if (jars == null) {
			return loaded;
		}
		Arrays.sort(jars);
		// Only depend orders loading here; Bukkit also honours softdepend and loadbefore.
		Map<File, PluginDescriptionFile> waiting = new LinkedHashMap<File, PluginDescriptionFile>();
		for (File jar : jars) {
			try {
				waiting.put(jar, JavaPluginLoader.getPluginDescription(jar));
			} catch (Throwable e) {
				reportLoadFailure(jar, directory, e);
			}
		}
		File next;
		while ((next = nextReady(waiting)) != null) {
			try {
				JavaPlugin plugin = JavaPluginLoader.loadPlugin(next, waiting.remove(next));
				plugins.add(plugin);
				loaded.add(plugin);
			} catch (Throwable e) {
				reportLoadFailure(next, directory, e);
			}
		}
		for (Map.Entry<File, PluginDescriptionFile> left : waiting.entrySet()) {
			reportLoadFailure(left.getKey(), directory, new IllegalStateException("Unknown or circular dependency: " + left.getValue().getDepend()));
		}
		return loaded;
	}

	/** The first waiting jar whose dependencies are all loaded. */
	private File nextReady(Map<File, PluginDescriptionFile> waiting) {
		for (Map.Entry<File, PluginDescriptionFile> entry : waiting.entrySet()) {
			boolean ready = true;
			for (String dependency : entry.getValue().getDepend()) {
				ready &= getPlugin(dependency) != null;
			}
			if (ready) {
				return entry.getKey();
			}
		}
		return null;
	}

	private static void reportLoadFailure(File jar, File directory, Throwable e) {
		Bukkit.getLogger().log(Level.SEVERE, "Could not load '" + jar.getPath() + "' in folder '" + directory.getPath() + "'", e);
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<JavaPlugin>(plugins);
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public void enablePlugin(JavaPlugin plugin) {
		JavaPluginLoader.setEnabled(plugin, true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		JavaPluginLoader.setEnabled(plugin, false);
	}

	public void disablePlugins() {
		// Disables in load order here; Bukkit disables the last loaded first.
		for (JavaPlugin plugin : plugins) {
			disablePlugin(plugin);
		}
	}

	/** Registers the listener's @EventHandler methods with the handler list of each one's event. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// A disabled plug-in may register here; Bukkit throws IllegalPluginAccessException.
		for (Method method : listener.getClass().getMethods()) {
			if (method.getAnnotation(EventHandler.class) == null || method.getParameterTypes().length != 1) {
				continue;
			}
			try {
				HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				handlers.register(new RegisteredListener(listener, plugin, method));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Unable to find handler list for " + method, e);
			}
		}
	}

	/** Calls each listener of an enabled plug-in in turn; one that throws is reported and the rest still run. */
	public void callEvent(Event event) {
		for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
			if (!registration.getPlugin().isEnabled()) {
				continue;
			}
			try {
				registration.callEvent(event);
			} catch (InvocationTargetException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
						+ " to " + registration.getPlugin().getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** One @EventHandler method of a plug-in's listener. */
public class RegisteredListener {

	private final Listener listener;
	private final JavaPlugin plugin;
	private final Method method;

	public RegisteredListener(Listener listener, JavaPlugin plugin, Method method) {
		this.listener = listener;
		this.plugin = plugin;
		this.method = method;
		method.setAccessible(true);
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void callEvent(Event event) throws InvocationTargetException, IllegalAccessException {
		if (method.getParameterTypes()[0].isInstance(event)) {
			method.invoke(listener, event);
		}
	}
}

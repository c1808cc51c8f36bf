// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

/** The listeners of one kind of event, in the order they were registered. */
public class HandlerList {

	private static final List<HandlerList> allLists = new ArrayList<HandlerList>();

	private final List<RegisteredListener> listeners = new ArrayList<RegisteredListener>();

	public HandlerList() {
		synchronized (allLists) {
			allLists.add(this);
		}
	}

	/**
	 * Registering a listener twice adds it twice here; Bukkit throws IllegalStateException.
	 */
	public synchronized void register(RegisteredListener listener) {
		listeners.add(listener);
	}

	public synchronized RegisteredListener[] getRegisteredListeners() {
		return listeners.toArray(new RegisteredListener[listeners.size()]);
	}

	public static void unregisterAll(JavaPlugin plugin) {
		synchronized (allLists) {
			for (HandlerList list : allLists) {
				synchronized (list) {
					for (int i = list.listeners.size() - 1; i >= 0; i--) {
						if (list.listeners.get(i).getPlugin() == plugin) {
							list.listeners.remove(i);
						}
					}
				}
			}
		}
	}
}

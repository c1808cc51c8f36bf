// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** A task that a plug-in schedules on the server's ticks. */
public abstract class BukkitRunnable implements Runnable {

	JavaPlugin plugin;
	long nextRun;
	long period;
	private boolean cancelled;

	public synchronized void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		if (this.plugin != null) {
			throw new IllegalStateException("Already scheduled");
		}
		this.plugin = plugin;
		this.period = period;
		Bukkit.getScheduler().schedule(this, delay);
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Only sets a flag, even when unscheduled, where Bukkit throws.
	 */
	public synchronized void cancel() {
		cancelled = true;
	}
}

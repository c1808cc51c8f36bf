// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs the plug-ins' tasks as the server's ticks pass (20 a second). */
public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private long currentTick;

	synchronized void schedule(BukkitRunnable task, long delay) {
		task.nextRun = currentTick + Math.max(delay, 1);
		tasks.add(task);
	}

	public synchronized List<BukkitRunnable> getPendingTasks() {
		return new ArrayList<BukkitRunnable>(tasks);
	}

	public synchronized void cancelTasks(JavaPlugin plugin) {
		for (BukkitRunnable task : tasks) {
			if (task.plugin == plugin) {
				task.cancel();
			}
		}
		removeCancelled();
	}

	/** One tick passes: each task that falls due runs, then again every period ticks. */
	public synchronized void tick() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if (!task.isCancelled() && task.nextRun <= currentTick) {
				task.nextRun = currentTick + task.period;
				// Period zero or less runs once here; Bukkit repeats period zero every tick.
				if (task.period <= 0) {
					task.cancel();
				}
				try {
					task.run();
				} catch (Throwable e) {
					Bukkit.getLogger().log(Level.WARNING, "Task of " + task.plugin.getName() + " generated an exception", e);
				}
			}
		}
		removeCancelled();
	}

	private void removeCancelled() {
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (tasks.get(i).isCancelled()) {
				tasks.remove(i);
			}
		}
	}
}

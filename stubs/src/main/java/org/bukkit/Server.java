// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The server as the plug-ins see it; CraftServer adds the loading and the console. */
public class Server {

	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	protected final List<World> worlds = new ArrayList<World>();
	protected final List<Player> players = new ArrayList<Player>();

	public String getBukkitVersion() {
		// This returns a fixed string, whereas a real server reports the version of the build it
		// is running.
		return "1.12.2-R0.1-SNAPSHOT";
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	/**
	 * Every player and the console get the message with no permission check, whereas Bukkit sends
	 * it only to senders that hold the users' broadcast permission.
	 */
	public int broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	/** Runs a command line (without its slash) as the sender, as the server does for chat commands. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand command = null;
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			if (command == null && plugin.isEnabled()) {
				command = plugin.getCommand(parts[0]);
			}
		}
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin "
					+ command.getPlugin().getName(), e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}
}

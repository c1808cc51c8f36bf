/*
 * Base for commands declared by the plugin: the constructor looks the command up and sets itself
 * as executor, so building a subclass activates it. onCommand hands every call to run and always
 * returns true, so Bukkit never shows the usage text.
 */
package com.prilalix.heartofhomie.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BasicCommand implements CommandExecutor {
	
	private final PluginCommand command;
	
	public BasicCommand(JavaPlugin plugin, String name) {
		
		if (plugin == null) {
			throw new IllegalArgumentException("You must provide a valid plugin!");
		}
		
		// The trim check also rejects whitespace-only names such as "  ".
		if (name == null || name.isEmpty() || name.trim().isEmpty()) {
			throw new IllegalArgumentException("You must provide a valid command name!");
		}
		
		this.command = plugin.getCommand(name);
		
		// getCommand gives null when the plugin does not declare a command by this name.
		if (this.command == null) {
			throw new NullPointerException("Unable to find a command!");
		}

		this.command.setExecutor(this);
		
	}
	
	public boolean hasArgument(String[] args, int index) {
		
		// The index must not be negative: -1 passes the length check and args[-1] throws.
		if (args == null || index >= args.length || args[index] == null) {
			return false;
		}

		return true;
	}

	public boolean isArgument(String arg, String[] args, int index) {
		
		if (arg == null) {
			return false;
		}
		
		if (!this.hasArgument(args, index)) {
			return false;
		}

		return args[index].equalsIgnoreCase(arg);
	}
	
	public boolean isPlayer(CommandSender sender) {
		return sender instanceof Player;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		this.run(sender, cmd, label, args);
		return true;
	}
	
	public void register() {
		command.setExecutor(this);
	}

	public abstract void run(CommandSender sender, Command cmd, String label, String[] args);

}

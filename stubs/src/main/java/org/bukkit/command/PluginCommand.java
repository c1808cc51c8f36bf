// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command of a plug-in, as its plugin.yml declares it. */
public class PluginCommand extends Command {

	private final JavaPlugin owner;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin owner) {
		super(name);
		this.usage = usage == null ? "" : usage;
		this.owner = owner;
	}

	public JavaPlugin getPlugin() {
		return owner;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owner.isEnabled()) {
			throw new IllegalStateException("Cannot execute command '" + commandLabel + "' in plugin "
					+ owner.getName() + " - plugin is disabled.");
		}
		// A null executor fails here; Bukkit defaults it to the owning plug-in.
		boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		if (!success && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}
}

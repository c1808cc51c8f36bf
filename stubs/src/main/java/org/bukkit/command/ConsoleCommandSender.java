// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/** The server console: it holds every permission, and what it is sent is printed. */
public class ConsoleCommandSender implements CommandSender {

	private final List<String> received = new ArrayList<String>();

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[console] " + ChatColor.stripColor(message));
	}

	/** What the console has been sent, in order. */
	public List<String> getReceived() {
		return received;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}

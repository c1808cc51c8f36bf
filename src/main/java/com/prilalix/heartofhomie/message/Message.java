/*
 * Formats chat text with a shared prefix and sends it to the server logger, the console, command
 * senders or players. Every output path runs through formatMessage, so the prefix and '&' colour
 * codes are applied the same way everywhere. Log and console output then strips the colours, while
 * players receive them. List overloads skip a null or empty list and forward each entry to the
 * single-string overload, which ignores null messages where it checks for them.
 */
package com.prilalix.heartofhomie.message;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Message
{
	/**
	 * Prepended to every formatted message; it can be changed at any time through setPrefix.
	 */
	private String prefix;
	
	public Message()
	{
		this.prefix = "";
	}
	
	public Message(String prefix)
	{
		this.prefix = prefix;
	}
	
	public String formatMessage(String message)
	{
		// Builds prefix, a colour reset, one space and the message, then turns '&' codes into
		// colour codes, trims outer whitespace and expands tabs to four spaces. For example,
		// prefix "&a[H]" with message "&cHi" gives a green prefix, a reset, then red "Hi". The
		// reset keeps the prefix colour from running into the message.
		return ChatColor.translateAlternateColorCodes('&', String.format("%s%s %s", this.prefix, ChatColor.RESET.toString(), message)).trim().replace("\t", "    ");
	}
	
	public String getPrefix()
	{
		return this.prefix;
	}
	
	public void info(List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String message : messages)
		{
			this.info(message);
		}
	}
	
	public void info(String message)
	{
		if (message == null)
		{
			return;
		}
		Bukkit.getLogger().info(ChatColor.stripColor(this.formatMessage(message)));
	}
	
	public void sendConsole(List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String message : messages)
		{
			this.sendConsole(message);
		}
	}
	
	public void sendConsole(String message)
	{
		if (message == null)
		{
			return;
		}
		
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.stripColor(this.formatMessage(message)));
	}
	
	public void sendMessage(CommandSender target, List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String string : messages)
		{
			this.sendMessage(target, string);
		}
	}
	
	public void sendMessage(CommandSender target, String message)
	{
		// Only players get colour; other senders, such as the console, receive the stripped text.
		target.sendMessage((target instanceof Player) ? this.formatMessage(message) : ChatColor.stripColor(this.formatMessage(message)));
	}
	
	public void sendMessage(Entity target, List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String string : messages)
		{
			this.sendMessage(target, string);
		}
	}
	
	public void sendMessage(Entity target, String message)
	{
		if (target == null || message == null)
		{
			return;
		}
		
		// Entities that are not players cannot receive chat here, so they are skipped without any
		// output.
		if (target instanceof Player)
		{
			this.sendMessage((Player)target, message);
		}
		return;
	}
	
	public void sendMessage(Player target, List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String string : messages)
		{
			this.sendMessage(target, string);
		}
	}
	
	public void sendMessage(Player target, String message)
	{
		target.sendMessage(this.formatMessage(message));
	}
	
	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}
	
	public void severe(List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String string : messages)
		{
			this.severe(string);
		}
	}
	
	public void severe(String message)
	{
		if (message == null)
		{
			return;
		}
		Bukkit.getLogger().severe(ChatColor.stripColor(this.formatMessage(message)));
	}
	
	public void warn(List<String> messages)
	{
		if (messages == null || messages.isEmpty())
		{
			return;
		}
		
		for (String message : messages)
		{
			this.warn(message);
		}
	}
	
	public void warn(String message)
	{
		if (message == null)
		{
			return;
		}
		Bukkit.getLogger().warning(ChatColor.stripColor(this.formatMessage(message)));
	}
}

/*
 * Loads server-internal classes by name through reflection, building their package names from the
 * server implementation's version segment, which is computed once and cached.
 */
package com.prilalix.heartofhomie.util;

import org.bukkit.Bukkit;

public class ReflectionUtil
{
	private static String VERSION = null;
	
	public static String getBukkitVersion()
	{
		if (VERSION == null)
		{
			// Takes the fourth dot-separated part of the running server class's package name and
			// stores it in VERSION for all later calls.
			VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		}
		
		return VERSION;
	}
	
	public static Class<?> getNMSClass(String className) throws ClassNotFoundException
	{
		// Throws ClassNotFoundException when this version has no such class.
		String path = String.format("net.minecraft.server.%s.%s", ReflectionUtil.getBukkitVersion(),  className);
		return Class.forName(path);
	}
	
	public static Class<?> getOBCClass(String className) throws ClassNotFoundException
	{
		String path = String.format("org.bukkit.craftbukkit.%s.%s", ReflectionUtil.getBukkitVersion(), className);
		return Class.forName(path);
	}
}

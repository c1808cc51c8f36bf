/*
 * Sends text to a player's action bar by building chat packets through reflection on server
 * internals. init must run before send: it resolves the needed classes, methods, constructor and
 * field into static fields, or calls disable when the version is below 1.8 or any lookup fails.
 * send escapes the message into a JSON text object and turns it into a chat component through the
 * serializer's a method. It wraps that in a chat packet at position 2 and sends it over the
 * player's connection. Callers check isEnabled first, since send uses the cached members without
 * checking them.
 */
package com.prilalix.heartofhomie.actionbar;

import com.prilalix.heartofhomie.util.ReflectionUtil;
import com.prilalix.heartofhomie.version.Version;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ActionBar {

	private static Class<?> class_ChatSerializer = null;
	private static Class<?> class_CraftPlayer = null;
	private static Class<?> class_EntityPlayer = null;
	private static Class<?> class_IChatBaseComponent = null;

	private static Constructor<?> constructor_PacketPlayOutChat = null;

	private static boolean ENABLED = true;
	private static Field field_playerConnection = null;

	private static Method method_a = null;
	private static Method method_getHandle = null;
	private static Method method_sendPacket = null;

	public static void disable() {
		ENABLED = false;

		Bukkit.getServer().getLogger().warning("[HoH] HeartOfHomie ActionBar is disabled.");

	}

	public static void init() {

		Version version = Version.getBukkitVersion();

		// Example: 1.7.x gives major 1 and minor 7, so the feature is switched off before any
		// lookup.
		if (version.getMajor() <= 1 && version.getMinor() < 8) {
			disable();
			return;
		}

		try {

			final Class<?> class_PacketPlayOutChat = ReflectionUtil.getNMSClass("PacketPlayOutChat");
			final Class<?> class_PlayerConnection = ReflectionUtil.getNMSClass("PlayerConnection");
			final Class<?> class_Packet = ReflectionUtil.getNMSClass("Packet");
			class_IChatBaseComponent = ReflectionUtil.getNMSClass("IChatBaseComponent");
			class_EntityPlayer = ReflectionUtil.getNMSClass("EntityPlayer");
			class_CraftPlayer = ReflectionUtil.getOBCClass("entity.CraftPlayer");
			// Reset so the null check below reflects only this lookup.
			class_ChatSerializer = null;

			// From 1.8.3 the serializer is a nested class of IChatBaseComponent
			if (version.getMajor() > 1 || version.getMinor() > 8 || (version.getMinor() == 8 && version.getRelease() > 2)) {

				for (Class<?> declaredClass : class_IChatBaseComponent.getDeclaredClasses()) {

					if (declaredClass.getSimpleName().equalsIgnoreCase("ChatSerializer")) {
						class_ChatSerializer = declaredClass;
						break;
					}

				}

				if (class_ChatSerializer == null) {
					throw new ClassNotFoundException("Unable to find chat serializer.");
				}

			} else {

				// Reached for 1.8.0 to 1.8.2, where the serializer is looked up as a top-level
				// class.
				class_ChatSerializer = ReflectionUtil.getNMSClass("ChatSerializer");

			}

			method_a = class_ChatSerializer.getMethod("a", String.class);
			method_getHandle = class_CraftPlayer.getMethod("getHandle");
			method_sendPacket = class_PlayerConnection.getMethod("sendPacket", class_Packet);
			constructor_PacketPlayOutChat = class_PacketPlayOutChat.getConstructor(class_IChatBaseComponent, byte.class);
			field_playerConnection = class_EntityPlayer.getField("playerConnection");

		} catch (Exception e) {

			// Any failed lookup, including the ClassNotFoundException above, turns the feature off
			// instead of propagating.
			disable();

		}

	}

	public static boolean isEnabled() {
		return ENABLED;
	}

	public static void send(String message, Player player) throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, InstantiationException, NoSuchMethodException, SecurityException,
			NullPointerException {

		if (player == null) {
			throw new NullPointerException("No player provided");
		}

		if (message == null) {
			throw new NullPointerException("No message provided");
		}

		// Escaping comes first so the text cannot end the JSON string early; for example say "hi"
		// becomes {"text": "say \"hi\""}.
		String msg = String.format("{\"text\": \"%s\"}", formatMessage(message));

		// a is static, so it is invoked with a null target on the JSON string.
		final Object icbc = method_a.invoke(null, msg);

		// Chat position 2 targets the action bar
		final Object packet = constructor_PacketPlayOutChat.newInstance(icbc, (byte) 2);

		// Class.cast throws ClassCastException if the Player is not a CraftPlayer.
		final Object craftPlayer = class_CraftPlayer.cast(player);
		final Object entityPlayer = method_getHandle.invoke(craftPlayer);
		final Object playerConnection = field_playerConnection.get(entityPlayer);

		method_sendPacket.invoke(playerConnection, packet);

	}

	public static void send(String message, Player... players) throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, InstantiationException, NoSuchMethodException, SecurityException,
			NullPointerException {

		if (players == null) {
			throw new NullPointerException("No players provided");
		}

		if (message == null) {
			throw new NullPointerException("No message provided");
		}

		// A null element reaches the single-player overload and throws its NullPointerException.
		for (Player player : players) {
			send(message, player);
		}

	}

	private static String formatMessage(String message) {
		// Backslashes are doubled before quotes are escaped; in the other order a"b would become
		// a\\"b instead of a\"b and break the JSON. Tabs become four spaces and newlines the
		// two-character escape.
		return ChatColor.translateAlternateColorCodes('&', message).trim().replace("\t", "    ").replace("\\", "\\\\")
				.replace("\"", "\\\"").replace("\n", "\\n");
	}

}

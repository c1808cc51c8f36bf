package com.prilalix.heartofhomie.json;

import com.prilalix.heartofhomie.util.ReflectionUtil;
import com.prilalix.heartofhomie.version.Version;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Builds a chat JSON array of sections and sends it as a raw chat packet, using reflection on
 * server classes. Formatting and action setters always act on the most recently added section.
 * init() must succeed before send(), because the reflected handles stay null otherwise.
 */
public class JsonMessage {

	/**
	 * Set to false by disable(), which init() calls when the server is too old or any lookup
	 * fails. Callers should check isEnabled() before sending.
	 */
	private static boolean ENABLED = true;

	//PacketPlayOutChat information
	private static Constructor<?> constructor_PacketPlayOutChat;
	
	//EntityPlayer information
	private static Method method_sendPacket;
	private static Class<?> class_EntityPlayer;
	
	//PlayerConnection information
	private static Field field_playerConnection;
	
	//IChatBaseComponent information
	private static Class<?> class_IChatBaseComponent;
	
	//ChatSerializer information
	private static Class<?> class_ChatSerializer;
	/**
	 * The ChatSerializer method named "a" that takes a String; send() uses it to turn the JSON
	 * text into a chat component.
	 */
	private static Method method_a;

	//CraftPlayer information
	private static Method method_getHandle;
	private static Class<?> class_CraftPlayer;
	
	private final ArrayList<JsonSection> sections = new ArrayList<JsonSection>();
	
	/**
	 * Disables this tool.
	 */
	public static void disable() {
		JsonMessage.ENABLED = false;
		
		//Log a quick message
		Bukkit.getServer().getLogger().warning("[HoH] HeartOfHomie JsonMessage is disabled.");
		
	}
	
	/**
	 * Initializes this tool.
	 */
	public static void init() {
		
		//Check if you're on a server version prior to 1.7.2.
		Version version = Version.getBukkitVersion();
		// Disables for any version below 1.7.2, for example 1.6.4 or 1.7.1.
		if (version.getMajor() <= 1 && (version.getMinor() < 7 || (version.getMinor() == 7 && version.getRelease() < 2))) {
			JsonMessage.disable();
			return;
		}

		//Attempt to load classes
		try {
			
			//Get classes or throw exception
			Class<?> class_PacketPlayOutChat = ReflectionUtil.getNMSClass("PacketPlayOutChat");
			Class<?> class_PlayerConnection = ReflectionUtil.getNMSClass("PlayerConnection");
			Class<?> class_Packet = ReflectionUtil.getNMSClass("Packet");
			JsonMessage.class_IChatBaseComponent = ReflectionUtil.getNMSClass("IChatBaseComponent");
			JsonMessage.class_EntityPlayer = ReflectionUtil.getNMSClass("EntityPlayer");
			JsonMessage.class_CraftPlayer = ReflectionUtil.getOBCClass("entity.CraftPlayer");
			
			//Attempt to grab the serializer class
			JsonMessage.class_ChatSerializer = null;
			// For versions above 1.8.2, such as 1.8.3, the serializer is searched for among
			// IChatBaseComponent's nested classes by simple name, ignoring case. Older versions
			// load it as a top-level class.
			if (version.getMajor() > 1 || version.getMinor() > 8 || (version.getMinor() == 8 && version.getRelease() > 2)) {
				for (Class<?> clz : class_IChatBaseComponent.getDeclaredClasses()) {
					if (clz.getSimpleName().equalsIgnoreCase("ChatSerializer")) {
						class_ChatSerializer = clz;
						break;
					}
				}
				// Not finding the nested class is treated like any other missing class, so it ends
				// in disable().
				if (JsonMessage.class_ChatSerializer == null) {
					throw new ClassNotFoundException("Unable to find chat serializer.");
				}
			} else {
				class_ChatSerializer = ReflectionUtil.getNMSClass("ChatSerializer");
			}
	
			//Get Methods
			JsonMessage.method_a = class_ChatSerializer.getMethod("a", String.class);
			JsonMessage.method_getHandle = class_CraftPlayer.getMethod("getHandle");
			JsonMessage.method_sendPacket = class_PlayerConnection.getMethod("sendPacket", class_Packet);
			
			//Constructor
			JsonMessage.constructor_PacketPlayOutChat = class_PacketPlayOutChat.getConstructor(JsonMessage.class_IChatBaseComponent);
			
			//Field
			JsonMessage.field_playerConnection = class_EntityPlayer.getField("playerConnection");
			
		} catch (Exception e) {
			// Any lookup failure disables the tool instead of propagating. Handles assigned before
			// the failure keep their values.
			JsonMessage.disable();
		}
	}
	
	/**
	 * Returns whether or not this class is enabled.
	 * @return True if it is enabled, false otherwise.
	 */
	public static boolean isEnabled() {
		return ENABLED;
	}
	
	/**
	 * Adds text formatting this the current section.
	 * @param format the format type.
	 */
	public void addFormatting(ChatColor format) {
		// Before the first addText there is no section, so getLastEntry returns null and this
		// throws a NullPointerException. The same applies to setClickAction and setHoverAction.
		this.getLastEntry().addFormatting(format);
	}
	
	/**
	 * Adds a new JSON section with this text.  This is step 1 in buidling.<br>
	 * <br>
	 * @param text the text to add.
	 */
	public void addText(String text) {
		if (text == null) throw new IllegalArgumentException("You cannot add a null string to the message.");
		
		//If it isn't null, then good to add
		this.sections.add(new JsonSection(text));
	}

	/**
	 * Sends the message to an array of players.
	 * @param players the players to send the message to.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws InstantiationException
	 * @throws NullPointerException
	 */
	public void send(Player... players) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException, NullPointerException {
		// A null array is rejected here. A null element makes send(Player) throw, and players
		// earlier in the array have already received the message.
		if (players == null) throw new NullPointerException("No players provided");
		
		for (Player player : players) {
			this.send(player);
		}
	}
	

	/**
	 * Sends the message to a specific player.
	 * @param player the player to send it to.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws InstantiationException
	 * @throws NullPointerException
	 */
	public void send(Player player) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException, NullPointerException {
		if (player == null) throw new NullPointerException("No players provided");
		
		//Strings
		String msg = this.toString();
		
		//Objects
		Object icbc = JsonMessage.method_a.invoke(null, msg); //Serialize the JSON into a chat component
		Object packet = JsonMessage.constructor_PacketPlayOutChat.newInstance(icbc); //Build the chat packet
		// Class.cast throws ClassCastException if the Player is not a CraftBukkit player.
		Object craftPlayer = JsonMessage.class_CraftPlayer.cast(player); 
		Object entityPlayer = JsonMessage.method_getHandle.invoke(craftPlayer); //Get the server-side player
		Object playerConnection = JsonMessage.field_playerConnection.get(entityPlayer); //Get the player's connection
		
		//Send the actual packet
		JsonMessage.method_sendPacket.invoke(playerConnection, packet);
		
	}
	
	/**
	 * Sets the click-action of the current section.
	 * @param action the action to set it as.
	 * @param value the data to associate with that action.
	 */
	public void setClickAction(ClickAction action, String value) {
		this.getLastEntry().setClickAction(action, value);
	}
	
	/**
	 * Sets the hover-action of the current section.
	 * @param action the action to set it as.
	 * @param value the data to associate with that action.
	 */
	public void setHoverAction(HoverAction action, String value) {
		this.getLastEntry().setHoverAction(action, value);
	}
	
	//Converts to a Json object
	@Override
	public String toString() {
		// The leading "" element lets every section be prefixed with ", ". For example, one
		// section "Hi" gives ["", {"text":"Hi"}], and an empty message gives [""]. After that,
		// tabs become four spaces and line breaks become the two characters \n. CRLF is replaced
		// first so it yields one \n, not two.
		String string = "";
		
		//Add sections to total string
		if (this.sections != null && !this.sections.isEmpty()) {
			for (JsonSection section : this.sections) {
				string += ", " + section.toString();
			}
		}
		
		//Wrap string in a section to support first. Added spaces for tabs
		return String.format("[\"\"%s]", string)
				.replace("\t", "    ")
				.replace("\r\n", "\\n")
				.replace("\r", "\\n")
				.replace("\n", "\\n");
	}
	
	//Retrieves the last section
	private JsonSection getLastEntry() {
		if (this.sections != null && !this.sections.isEmpty()) {
			return this.sections.get(sections.size() - 1);
		}
		
		// Only reached when no text has been added yet.
		return null;
	}
	
}

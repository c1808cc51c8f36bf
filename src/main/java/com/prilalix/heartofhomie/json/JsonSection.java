package com.prilalix.heartofhomie.json;

import org.bukkit.ChatColor;

/**
 * One element of the chat array. Style flags default to false, and a null color or action is
 * simply left out of the output.
 */
public class JsonSection {
	
	private String hover;
	private String click;
	private final String text;
	
	private boolean bold;
	private boolean italic;
	private ChatColor color;
	private boolean underline;
	private boolean obfuscated;
	private boolean strikethrough;
	
	/**
	 * Creates a new section of a JSON message.
	 * @param text the text of this section.
	 */
	public JsonSection(String text) {
		// '&' codes are translated into real color codes once, at construction.
		this.text = ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Adds a certain type of formatting to this section.
	 * @param format the formatting type to use on this section.
	 */
	public void addFormatting(ChatColor format) {
		if (format == ChatColor.BOLD) {
			this.bold = true;
		} else if (format == ChatColor.ITALIC) {
			this.italic = true;
		} else if (format == ChatColor.STRIKETHROUGH) {
			this.strikethrough = true;
		} else if (format == ChatColor.UNDERLINE) {
			this.underline = true;
		} else if (format == ChatColor.MAGIC) {
			this.obfuscated = true;
		} else {
			// Any other ChatColor, RESET included, is stored as the color, and a later call
			// replaces it. Its name is lowercased on output, so DARK_RED becomes "dark_red".
			this.color = format;
		}
	}

	/**
	 * Sets the on-click action of this section.
	 * @param action the action of this section.
	 * @param value the data associated with it.
	 */
	public void setClickAction(ClickAction action, String value) {
		// A null or empty value clears the action. Unlike hover text, click values get no '&'
		// translation.
		if (value == null || value.isEmpty()) {
			this.click = null;
		} else {
			this.click = String.format("\"clickEvent\":{\"action\":\"%s\",\"value\":\"%s\"}", action, escape(value));
		}
	}
	
	/**
	 * Sets the on-hover action of this section.
	 * @param action the action of this section.
	 * @param value the data associated with it.
	 */
	public void setHoverAction(HoverAction action, String value) {
		if (value == null || value.isEmpty()) {
			this.hover = null;
		} else {
			this.hover = String.format("\"hoverEvent\":{\"action\":\"%s\",\"value\":\"%s\"}", action, escape(ChatColor.translateAlternateColorCodes('&', value)));
		}
	}
	
	//Converts to a Json object
	@Override
	public String toString() {
		String string = String.format("\"text\":\"%s\"", escape(this.text));
		if (this.bold) string += ", \"bold\":true";
		if (this.italic) string += ", \"italic\":true";
		if (this.strikethrough) string += ", \"strikethrough\":true";
		// The JSON key is "underlined", not "underline".
		if (this.underline) string += ", \"underlined\":true";
		if (this.obfuscated) string += ", \"obfuscated\":true";
		
		//Has color
		if (this.color != null) {
			string += String.format(", \"color\":\"%s\"", this.color.name().toLowerCase());
		}
		
		//Has on-click
		if (this.click != null) {
			string += ", " + this.click;
		}
		
		//Has on-hover
		if (this.hover != null) {
			string += ", " + this.hover;
		}
		
		return String.format("{%s}", string);
	}
	
	//Escapes the characters that would end or break a JSON string
	private static String escape(String string) {
		// Backslashes must be escaped before quotes. Otherwise the backslash added for a quote
		// would be doubled, and a"b would become a\\"b instead of a\"b.
		return string.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}

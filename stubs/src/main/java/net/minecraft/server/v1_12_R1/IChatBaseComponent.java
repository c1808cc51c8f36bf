// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

import org.bukkit.ChatColor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A chat component, as the client shows it: each part's text in order, its colour and formats as
 * colour codes before it, and its click and hover events after it.
 */
public class IChatBaseComponent {

	private static final String[][] FORMATS = { { "bold", "l" }, { "italic", "o" }, { "underlined", "n" },
			{ "strikethrough", "m" }, { "obfuscated", "k" } };

	private final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static class ChatSerializer {

		/** Parses the component's JSON; malformed JSON throws. */
		public static IChatBaseComponent a(String json) {
			// Unlike the server's, which keeps a component tree, this flattens the JSON to one
			// string with inline events.
			return new IChatBaseComponent(render(JsonParser.parseString(json)));
		}

		private static String render(JsonElement element) {
			if (element.isJsonPrimitive()) {
				return element.getAsString();
			}
			StringBuilder text = new StringBuilder();
			if (element.isJsonArray()) {
				for (JsonElement part : element.getAsJsonArray()) {
					text.append(render(part));
				}
				return text.toString();
			}
			JsonObject part = element.getAsJsonObject();
			if (part.has("color")) {
				text.append(ChatColor.valueOf(part.get("color").getAsString().toUpperCase()));
			}
			for (String[] format : FORMATS) {
				if (part.has(format[0]) && part.get(format[0]).getAsBoolean()) {
					text.append(ChatColor.COLOR_CHAR).append(format[1]);
				}
			}
			text.append(part.has("text") ? part.get("text").getAsString() : "");
			if (part.has("extra")) {
				text.append(render(part.get("extra")));
			}
			for (String event : new String[] { "clickEvent", "hoverEvent" }) {
				if (part.has(event)) {
					JsonObject action = part.getAsJsonObject(event);
					text.append(" [").append(event).append(' ').append(action.get("action").getAsString()).append(": ")
							.append(render(action.get("value"))).append(']');
				}
			}
			return text.toString();
		}
	}
}

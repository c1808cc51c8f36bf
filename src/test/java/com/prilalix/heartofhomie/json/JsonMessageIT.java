/*
 * Builds a JsonMessage part by part and sends it, along with an action bar, to two players,
 * checking that each receives the same rendered lines in order. It also checks which null
 * arguments are refused, and with what NullPointerException message.
 */
package com.prilalix.heartofhomie.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.prilalix.heartofhomie.StandIn;
import com.prilalix.heartofhomie.actionbar.ActionBar;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.Test;

/** JSON messages and the action bar, sent by another plug-in to one or several players. */
public class JsonMessageIT extends StandIn {

	@Test
	public void sentToSeveralPlayers() throws Exception {
		CraftPlayer alex = new CraftPlayer("Alex", new Location(server.getWorlds().get(0), 0, 64, 0));
		JsonMessage json = new JsonMessage();
		json.addText("&aHi ");
		json.addText("there");
		// Both formats land on the latest part, "there": the output puts the colour code §c before
		// the bold §l, even though bold was added first.
		json.addFormatting(ChatColor.BOLD);
		json.addFormatting(ChatColor.RED);
		json.setClickAction(ClickAction.RUN_COMMAND, "/spawn");
		// An empty hover text leaves no hover event in what the players receive.
		json.setHoverAction(HoverAction.SHOW_TEXT, "");
		// Quotes and the backslash arrive unchanged, so they are escaped when the JSON is built.
		json.addText(" \"Tom & Jerry\" \\o/");
		json.setClickAction(ClickAction.OPEN_URL, "https://example.com/?a=1&b=2");

		json.send(steve, alex);
		// The & code is translated, and the trailing tab is gone from the received line.
		ActionBar.send("&cHot\t", steve, alex);

		for (CraftPlayer player : new CraftPlayer[] { steve, alex }) {
			assertEquals(Arrays.asList("json chat: §aHi §c§lthere [clickEvent run_command: /spawn] \"Tom & Jerry\" \\o/"
					+ " [clickEvent open_url: https://example.com/?a=1&b=2]", "action bar: §cHot"),
					player.getReceived());
		}
	}

	/** A send that is refused. */
	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only if the call throws NullPointerException with exactly this message; any other
	 * exception propagates and fails the test.
	 */
	private static void assertRefused(String message, Call call) throws Exception {
		try {
			call.run();
			fail("sent: " + message);
		} catch (NullPointerException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void missingPlayersOrMessagesAreRefused() throws Exception {
		final JsonMessage json = new JsonMessage();

		assertRefused("No players provided", () -> ActionBar.send("x", (Player[]) null));
		assertRefused("No player provided", () -> ActionBar.send("x", (Player) null));
		assertRefused("No message provided", () -> ActionBar.send(null, steve));
		// A lone null player given to json.send gives the same message as a null array, whereas
		// ActionBar names the single player.
		assertRefused("No players provided", () -> json.send((Player) null));
		try {
			json.addText(null);
			fail("added null text");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(0, steve.getReceived().size());
	}
}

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

/** Job 13: JSON messages and the action bar, sent by another plug-in to one or several players. */
public class JsonMessageIT extends StandIn {

	@Test
	public void sentToSeveralPlayers() throws Exception {
		CraftPlayer alex = new CraftPlayer("Alex", new Location(server.getWorlds().get(0), 0, 64, 0));
		JsonMessage json = new JsonMessage();
		json.addText("&aHi ");
		json.addText("there");
		json.addFormatting(ChatColor.BOLD);
		json.addFormatting(ChatColor.RED);
		json.setClickAction(ClickAction.RUN_COMMAND, "/spawn");
		json.setHoverAction(HoverAction.SHOW_TEXT, "");

		json.send(steve, alex);
		ActionBar.send("&cHot\t", steve, alex);

		for (CraftPlayer player : new CraftPlayer[] { steve, alex }) {
			assertEquals(Arrays.asList("json chat: §aHi §c§lthere [clickEvent run_command: /spawn]", "action bar: §cHot"),
					player.getReceived());
		}
	}

	@Test
	public void missingPlayersOrMessagesAreRefused() throws Exception {
		JsonMessage json = new JsonMessage();
		Object[][] calls = { { "No players provided", null }, { "No player provided", null }, { "No message provided", null },
				{ "No players provided", null } };
		for (int i = 0; i < calls.length; i++) {
			try {
				switch (i) {
				case 0:
					ActionBar.send("x", (Player[]) null);
					break;
				case 1:
					ActionBar.send("x", (Player) null);
					break;
				case 2:
					ActionBar.send(null, steve);
					break;
				default:
					json.send((Player) null);
				}
				fail("sent call " + i);
			} catch (NullPointerException e) {
				assertEquals(calls[i][0], e.getMessage());
			}
		}
		try {
			json.addText(null);
			fail("added null text");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(0, steve.getReceived().size());
	}
}

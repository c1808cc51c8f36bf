/*
 * Runs /heartofhomie subcommands through the test server and checks what Steve's client or the
 * console received, and what changed in his hand or on disk. The config test writes YAML files
 * both in the plug-in's data folder and in the server folder. It edits one file between save and
 * load, then checks the loaded values echoed to chat.
 */
package com.prilalix.heartofhomie.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.StandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

/** /heartofhomie actionbar, json, enhanced item, config save and load. */
public class Cmd_HeartOfHomieIT extends StandIn {

	@Test
	public void actionbarShowsTestMessageToPlayersOnly() {
		// With a leading slash the command runs as Steve, and without one as the console, as the
		// two assertions below show.
		server.command("/heartofhomie actionbar");
		server.command("heartofhomie actionbar");

		assertEquals("action bar: Test Message", last());
		// Console lines carry the prefix without colour codes.
		assertEquals("[HoH] This command can only be run by a player!", lastOf(server.getConsoleSender().getReceived()));
	}

	@Test
	public void jsonSendsFormattedChatWithEvents() {
		server.command("/heartofhomie json");

		assertTrue(last().startsWith("json chat: Formatted Text:\n§6Color\n§lBold\n§oItalic\n§kMagic\n§nUnderline\n§mStrikethrough\n"));
		assertTrue(last().contains("§aThis line§b has multiple §4formattings!\n"));
		assertTrue(last().contains("§a[Show Text]\n [hoverEvent show_text: Hover Text]"));
		assertTrue(last().contains("§a[Open URL]\n [clickEvent open_url: www.sample-site.example]"));
		assertTrue(last().endsWith("[clickEvent suggest_command: Maybe I should run /op SampleUser]"));
	}

	@Test
	public void enhancedItemChangesTheHeldItem() {
		// Each item's meta is read right after its command, because the next hold replaces what
		// Steve holds.
		server.hold(Material.LEATHER_CHESTPLATE, 1);
		server.command("/heartofhomie enhanced item");
		LeatherArmorMeta armor = (LeatherArmorMeta) steve.getInventory().getItemInMainHand().getItemMeta();
		server.hold(Material.SKULL_ITEM, 1);
		server.command("/heartofhomie enhanced item");
		SkullMeta skull = (SkullMeta) steve.getInventory().getItemInMainHand().getItemMeta();
		server.hold(Material.BANNER, 1);
		server.command("/heartofhomie enhanced item");
		BannerMeta banner = (BannerMeta) steve.getInventory().getItemInMainHand().getItemMeta();

		assertEquals("§7Custom Name", armor.getDisplayName());
		assertEquals(Arrays.asList("", "§6Color Supported", "Wubba Lubba Dub Dub", "This is unbreakable",
				"Try with player skulls,", "banners and dyable things", ""), armor.getLore());
		assertTrue(armor.spigot().isUnbreakable());
		assertEquals(Color.RED, armor.getColor());
		assertEquals("Steve", skull.getOwner());
		assertEquals(DyeColor.BLUE, banner.getBaseColor());
	}

	@Test
	public void enhancedItemNeedsAnItem() {
		server.command("/heartofhomie enhanced item");

		assertEquals("chat: §6[§4HoH§6]§r Try holding an item before running this.", last());
		ItemMeta meta = steve.getInventory().getItemInMainHand().getItemMeta();
		// An empty hand has no meta, so the command left it as it was.
		assertEquals(null, meta);
	}

	@Test
	public void configSaveWritesTheFilesAndLoadReadsThem() throws IOException {
		File data = plugin.getDataFolder();
		File test4 = new File(data, "---Plugin File Test 4.yml");
		File server2 = new File("---Server File Test 2.yml");
		// Deleted first so that the files read below can only come from this run's save.
		test4.delete();
		server2.delete();

		server.command("/heartofhomie config save");
		String saved = new String(Files.readAllBytes(test4.toPath()), StandardCharsets.UTF_8);
		// Integer 1 becomes 7 on disk between save and load, so "Loaded Integer: 7" shows that
		// load read the file rather than values kept in memory.
		Files.write(test4.toPath(), saved.replace("Integer: 1", "Integer: 7").getBytes(StandardCharsets.UTF_8));
		server.command("/heartofhomie config load");

		// Three plug-in files, one of them in a subfolder, and two server files must exist after
		// the save.
		for (String name : new String[] { "---Plugin File Test 1.yml", "---Plugin File Test 2.yml", "---Plugin Folder Test/---Plugin File Test 3.yml" }) {
			assertTrue(name, new File(data, name).isFile());
		}
		for (String name : new String[] { "---Server File Test 1.yml", "---Server Folder Test/---Server File Test 3.yml" }) {
			assertTrue(name, new File(name).isFile());
		}
		assertTrue(new String(Files.readAllBytes(server2.toPath()), StandardCharsets.UTF_8).contains("String: Word"));
		assertEquals("Integer: 1\nDouble: 1.5\nString: Word\nBiome: PLAINS\nEnvironment: NETHER\nWorld: world\nColor: AQUA\n", saved);
		// The seven loaded lines sit at indexes 1 to 7, since subList's end is exclusive.
		assertEquals(Arrays.asList("chat: Loaded Integer: 7", "chat: Loaded Double: 1.5", "chat: Loaded String: Word",
				"chat: Loaded Biome: PLAINS", "chat: Loaded Environment: NETHER", "chat: Loaded World: world",
				"chat: Loaded Color: AQUA"), steve.getReceived().subList(1, 8));
		// The saved value 1 never reached chat.
		assertFalse(steve.getReceived().contains("chat: Loaded Integer: 1"));
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, so the console must have received
	 * something.
	 */
	private static String lastOf(java.util.List<String> lines) {
		return lines.get(lines.size() - 1);
	}
}

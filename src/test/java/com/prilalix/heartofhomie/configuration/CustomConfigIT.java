/*
 * Exercises CustomConfig on real files under a toolkit folder, which is removed before each test
 * from both the plug-in's data folder and the server folder. A config built with the plug-in
 * resolves its path in the data folder, and one built without it resolves in the server folder.
 * The tests cover typed getters after a save and a fresh load, edits against a file changed behind
 * them, and the static file and folder helpers.
 */
package com.prilalix.heartofhomie.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.World.Environment;
import org.bukkit.block.Biome;
import org.junit.Before;
import org.junit.Test;

/** YAML configurations relative to the plug-in or the server, and the file helpers. */
public class CustomConfigIT extends StandIn {

	/**
	 * Deletes depth first so each folder is empty when it is removed; listFiles gives null for a
	 * plain or missing file, which is then treated as having no children.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}

	@Before
	public void clean() {
		delete(new File(plugin.getDataFolder(), "toolkit"));
		delete(new File("toolkit"));
	}

	@Test
	public void typedGettersWithDefaults() {
		CustomConfig config = new CustomConfig("toolkit/values.yml", plugin);
		config.set("a.int", 3);
		config.set("a.list", Arrays.asList("x", "y"));
		config.set("a.bool", true);
		config.set("biome", "DESERT");
		config.set("env", "THE_END");
		config.set("world", "world");
		config.set("code", "&4");
		config.set("name", "blue");
		config.set("bad", "PURPLEISH");
		config.save();
		// A new instance reads the saved file, so every getter below sees values after a round
		// trip through YAML.
		config = new CustomConfig("toolkit/values.yml", plugin);

		assertEquals(3, config.getInt("a.int"));
		// "bad" holds PURPLEISH, not a number, so the default 9 comes back.
		assertEquals(9, config.getInt("bad", 9));
		// The int 3 reads as 3.0 here and as "3" from getString.
		assertEquals(3.0, config.getDouble("a.int"), 0);
		assertEquals(0.5, config.getDouble("missing", 0.5), 0);
		assertTrue(config.getBoolean("a.bool"));
		assertTrue(config.getBoolean("missing", true));
		assertEquals("3", config.getString("a.int"));
		assertEquals("none", config.getString("missing", "none"));
		assertEquals(Arrays.asList("x", "y"), config.getList("a.list"));
		assertEquals(Collections.emptyList(), config.getList("a.int", Collections.emptyList()));
		assertEquals(Biome.DESERT, config.getBiome("biome"));
		assertEquals(Biome.PLAINS, config.getBiome("bad", Biome.PLAINS));
		assertEquals(Environment.THE_END, config.getEnvironment("env"));
		// Environment and world lookups without a default give null for an unknown name.
		assertNull(config.getEnvironment("bad"));
		assertEquals("world", config.getWorld("world").getName());
		assertNull(config.getWorld("bad"));
		// Colours resolve from an & code, where &4 gives DARK_RED, or from a name, where blue
		// gives BLUE.
		assertEquals(ChatColor.DARK_RED, config.getColor("code"));
		assertEquals(ChatColor.BLUE, config.getColor("name"));
		assertEquals(ChatColor.WHITE, config.getColor("bad", ChatColor.WHITE));
	}

	@Test
	public void keysSectionsRemovalAndReload() throws IOException {
		CustomConfig config = new CustomConfig("toolkit/keys.yml", plugin);
		config.set("a.b", 1);
		config.set("a.c", 2);
		config.set("d", 3);
		config.createSection("e");
		config.removeKey("a.c");
		config.save();
		File file = new File(plugin.getDataFolder(), "toolkit/keys.yml");
		// The file changes after the save, yet until reload the instance still shows a, d and e.
		Files.write(file.toPath(), "a:\n  b: 5\nf: 6\n".getBytes(StandardCharsets.UTF_8));

		// getKeys lists top-level keys only: the empty section e counts, and the removed a.c does
		// not.
		assertEquals(new HashSet<String>(Arrays.asList("a", "d", "e")), config.getKeys());
		assertEquals(Collections.singleton("b"), config.getConfigurationSection("a").getKeys(false));
		assertTrue(config.contains("e"));
		assertFalse(config.contains("a.c"));
		// Reload replaces memory with the file, so a.b is 5, f is 6 and d is gone.
		config.reload();
		assertEquals(5, config.get("a.b"));
		assertEquals(6, config.getInt("f"));
		assertFalse(config.contains("d"));
	}

	@Test
	public void serverFilesLoadOnReload() {
		CustomConfig config = new CustomConfig("toolkit/server.yml");
		config.reload();
		config.set("key", "value");
		config.save();

		config = new CustomConfig("toolkit/server.yml");
		config.reload();
		assertEquals("value", config.get("key", "none"));
		assertTrue(CustomConfig.fileExistsServer("toolkit/server.yml"));
	}

	@Test
	public void fileAndFolderHelpers() throws IOException {
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// A missing resource reports to System.err, which is captured here and restored in finally
		// even if a helper throws.
		System.setErr(new PrintStream(errors, true));
		try {
			CustomConfig.makeFolderPlugin("toolkit/empty", plugin);
			CustomConfig.preparePluginFile("toolkit/files/a.yml", plugin);
			CustomConfig.preparePluginFile("toolkit/files/b.yml", "test.yml", plugin);
			CustomConfig.preparePluginFile("toolkit/files/c.yml", "missing.yml", plugin);
			CustomConfig.makeFolderServer("toolkit/made");
			CustomConfig.prepareServerFile("toolkit/x.yml");
		} finally {
			System.setErr(err);
		}
		File data = plugin.getDataFolder();

		assertTrue(CustomConfig.folderExistsPlugin("toolkit/empty", plugin));
		assertTrue(CustomConfig.fileExistsPlugin("toolkit/files/a.yml", plugin));
		// The server runs in target/server, so ../classes holds the built test.yml resource that
		// b.yml must equal.
		assertEquals(new String(Files.readAllBytes(new File("../classes/test.yml").toPath()), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(new File(data, "toolkit/files/b.yml").toPath()), StandardCharsets.UTF_8));
		assertTrue(errors.toString().contains("Unable to find resource to copy!"));
		// A missing resource still leaves an empty c.yml, which is listed below.
		assertEquals(0, new File(data, "toolkit/files/c.yml").length());
		assertEquals(new HashSet<String>(Arrays.asList("a.yml", "b.yml", "c.yml")),
				new HashSet<String>(CustomConfig.getFilesInFolderPlugin("toolkit/files", plugin)));
		assertTrue(CustomConfig.folderExistsServer("toolkit/made"));
		// Only files are listed, so the folder made under toolkit is left out.
		assertEquals(Arrays.asList("x.yml"), CustomConfig.getFilesInFolderServer("toolkit"));
		assertFalse(CustomConfig.fileExists(null));
		assertFalse(CustomConfig.fileExistsPlugin("toolkit/none.yml", plugin));
		assertFalse(CustomConfig.folderExistsServer("toolkit/none"));
		// A missing folder gives null, not an empty list.
		assertNull(CustomConfig.getFilesInFolder("toolkit/none"));
	}
}

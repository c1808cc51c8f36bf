/*
 * Builds two jars from the same Addon class, named Addon and Quitter, then loads and enables both
 * from a folder of their own, disables Addon, and compares the steps each recorded. The expected
 * order while enabling is init, preload, load, postload, register and schedule, followed by save
 * and unregister on disabling. Quitter disables itself inside init, so it records only init, save
 * and unregister.
 */
package com.prilalix.heartofhomie.addon;

import static org.junit.Assert.assertEquals;

import com.prilalix.heartofhomie.StandIn;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/** The lifecycle that HomiePlugin gives another plug-in. */
public class HomiePluginIT extends StandIn {

	/** A plug-in built on HomiePlugin; the one named Quitter disables itself in init. */
	public static class Addon extends HomiePlugin {

		public final List<String> calls = new ArrayList<String>();

		public void init() {
			calls.add("init");
			if (getName().equals("Quitter")) {
				Bukkit.getPluginManager().disablePlugin(this);
			}
		}

		public void preload() {
			calls.add("preload");
		}

		public void load() {
			calls.add("load");
		}

		public void postload() {
			calls.add("postload");
		}

		public void register() {
			calls.add("register");
		}

		public void schedule() {
			calls.add("schedule");
		}

		public void save() {
			calls.add("save");
		}

		@Override
		public void unregister() {
			calls.add("unregister");
			// Calls on so that HomiePlugin's own unregister still runs after the step is recorded.
			super.unregister();
		}
	}

	@Test
	public void stepsRunInOrderWhileEnabled() throws IOException {
		File folder = new File("addons");
		folder.mkdirs();
		jar(folder, "Addon", Addon.class);
		jar(folder, "Quitter", Addon.class);

		// The assertions take index 0 as Addon and index 1 as Quitter.
		List<JavaPlugin> addons = server.getPluginManager().loadPlugins(folder);
		for (JavaPlugin addon : addons) {
			server.getPluginManager().enablePlugin(addon);
		}
		server.getPluginManager().disablePlugin(addons.get(0));

		assertEquals(Arrays.asList("init", "preload", "load", "postload", "register", "schedule", "save", "unregister"),
				((Addon) addons.get(0)).calls);
		assertEquals(Arrays.asList("init", "save", "unregister"), ((Addon) addons.get(1)).calls);
	}
}

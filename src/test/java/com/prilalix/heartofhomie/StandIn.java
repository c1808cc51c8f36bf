package com.prilalix.heartofhomie;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server in target/server with the built jar in its plugins/ folder, as a server owner does,
 * beside another plug-in, Spy.
 */
public abstract class StandIn {

	protected CraftServer server;
	protected CraftPlayer steve;
	protected HeartOfHomie plugin;
	/** Another plug-in, listening for equipment changes. */
	protected Spy spy;

	@Before
	public void start() throws IOException {
		File plugins = new File("plugins");
		plugins.mkdirs();
		// Copied before each test, replacing the jar left by an earlier run.
		Files.copy(new File("../HeartOfHomie.jar").toPath(), new File(plugins, "HeartOfHomie.jar").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// Spy is written as a jar too, so the server loads it as a second plug-in beside
		// HeartOfHomie.
		jar(plugins, "Spy", Spy.class);
		server = new CraftServer();
		steve = server.getSteve();
		plugin = (HeartOfHomie) server.getPluginManager().getPlugin("HeartOfHomie");
		spy = (Spy) server.getPluginManager().getPlugin("Spy");
	}

	/** Writes the jar of a plug-in: its plugin.yml, naming the plug-ins it depends on, and its main class. */
	protected static void jar(File folder, String name, Class<?> main, String... depend) throws IOException {
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(new File(folder, name + ".jar").toPath()))) {
			jar.putNextEntry(new JarEntry("plugin.yml"));
			// Arrays.toString gives a YAML flow list: no names write "depend: []", one writes
			// "depend: [HeartOfHomie]".
			jar.write(("name: " + name + "\nversion: 1\nmain: " + main.getName() + "\ndepend: " + Arrays.toString(depend) + "\n")
					.getBytes("UTF-8"));
			// Only the main class file goes into the jar, found through its class loader.
			String path = main.getName().replace('.', '/') + ".class";
			jar.putNextEntry(new JarEntry(path));
			try (InputStream in = main.getClassLoader().getResourceAsStream(path)) {
				byte[] buffer = new byte[4096];
				for (int read; (read = in.read(buffer)) > 0;) {
					jar.write(buffer, 0, read);
				}
			}
		}
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The last line Steve's client showed. */
	protected String last() {
		List<String> received = steve.getReceived();
		// Null while nothing has been received.
		return received.isEmpty() ? null : received.get(received.size() - 1);
	}
}

/*
 * Sends through a Message whose prefix is "&6[Test]" and checks the result. Players get colour
 * codes translated, with §r and a space after the prefix. The console and the log get the same
 * lines with colour codes stripped.
 */
package com.prilalix.heartofhomie.message;

import static org.junit.Assert.assertEquals;

import com.prilalix.heartofhomie.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.junit.Test;

/** Messages with a prefix and colour codes, to players, senders, the console and the log. */
public class MessageIT extends StandIn {

	private final Message message = new Message("&6[Test]");

	@Test
	public void playersGetColoursOthersPlainText() {
		// The tab turns into four spaces in the received line.
		message.sendMessage(steve, "&aHi\tthere");
		message.sendMessage((CommandSender) server.getConsoleSender(), "&aHi");
		message.sendMessage((Entity) steve, Arrays.asList("one", "two"));
		// Neither the armor stand nor the empty list on the next line adds a line to the records
		// checked below.
		message.sendMessage((Entity) new ArmorStand(), "nobody");
		message.sendMessage(steve, Collections.<String>emptyList());
		message.sendConsole(Arrays.asList("&cup", "&cdown"));

		assertEquals(Arrays.asList("chat: §6[Test]§r §aHi    there", "chat: §6[Test]§r one", "chat: §6[Test]§r two"), steve.getReceived());
		assertEquals(Arrays.asList("[Test] Hi", "[Test] up", "[Test] down"), server.getConsoleSender().getReceived());
	}

	@Test
	public void logGetsPlainTextAtItsLevel() {
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getLevel() + " " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Bukkit.getLogger().addHandler(handler);
		try {
			message.info("&aup");
			message.warn(Arrays.asList("&eleft", "&eright"));
			message.severe("&cdown");
			// A null message is not logged at all, so only four records are expected.
			message.info((String) null);
		} finally {
			// Removed in finally so the handler does not stay on the shared Bukkit logger after a
			// failed assertion.
			Bukkit.getLogger().removeHandler(handler);
		}

		assertEquals(Arrays.asList("INFO [Test] up", "WARNING [Test] left", "WARNING [Test] right", "SEVERE [Test] down"), logged);
	}
}

/*
 * Checks what enabling HeartOfHomie registers on the test server that StandIn starts, and that
 * stopping the server takes all of it back. It then checks how /heartofhomie answers a wrong
 * subcommand and a sender without permission. Each test reads Steve's last received line through
 * last().
 */
package com.prilalix.heartofhomie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.actionbar.ActionBar;
import com.prilalix.heartofhomie.command.heartofhomie.Cmd_HeartOfHomie;
import com.prilalix.heartofhomie.json.JsonMessage;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

/** Enabling and disabling the plug-in, and /heartofhomie's help and permission. */
public class HeartOfHomieIT extends StandIn {

	/**
	 * Counts the listeners in one handler list that belong to this exact plug-in instance,
	 * compared by identity, so other plug-ins' listeners are not counted.
	 */
	private static int listenersOf(HandlerList handlers, HeartOfHomie plugin) {
		int count = 0;
		for (org.bukkit.plugin.RegisteredListener listener : handlers.getRegisteredListeners()) {
			count += listener.getPlugin() == plugin ? 1 : 0;
		}
		return count;
	}

	@Test
	public void enableRegistersAndDisableUnregisters() {
		assertTrue(plugin.isEnabled());
		assertTrue(plugin.getCommand("heartofhomie").getExecutor() instanceof Cmd_HeartOfHomie);
		assertTrue(ActionBar.isEnabled());
		assertTrue(JsonMessage.isEnabled());
		// GuiListener and PlayerEquipmentChangeListener on clicks, the plug-in itself and the equipment listener on interactions
		assertEquals(2, listenersOf(InventoryClickEvent.getHandlerList(), plugin));
		assertEquals(2, listenersOf(PlayerInteractEvent.getHandlerList(), plugin));
		// Exactly one task is pending on the scheduler after startup, and none after the stop
		// below.
		assertEquals(1, server.getScheduler().getPendingTasks().size());

		server.stop();

		assertFalse(plugin.isEnabled());
		assertEquals(0, listenersOf(InventoryClickEvent.getHandlerList(), plugin));
		assertEquals(0, listenersOf(PlayerInteractEvent.getHandlerList(), plugin));
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
	}

	@Test
	public void helpNamesTheLabelTyped() {
		// The label is typed with capitals, and the help text repeats it as typed,
		// "/HeartOfHomie", so the text is built from the label.
		server.command("/HeartOfHomie nonsense");

		assertTrue(last().startsWith("chat: §6[§4HoH§6]§r §cIncomplete Command!"));
		assertTrue(last().contains("/HeartOfHomie §7actionbar"));
		assertTrue(last().contains("/HeartOfHomie §7json"));
	}

	@Test
	public void senderWithoutPermissionIsRefused() {
		// Without op, Steve no longer holds the command's permission, so the refusal is his last
		// line.
		steve.setOp(false);

		server.command("/heartofhomie");

		assertEquals("chat: §6[§4HoH§6]§r §cYou do not have permission to run this command.", last());
	}
}

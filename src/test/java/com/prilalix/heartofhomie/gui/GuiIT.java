/*
 * Drives the plug-in through `server` with commands, slot clicks and waited ticks, then checks
 * what was recorded (read through last()) and what the GuiListener keeps. It covers the sample GUI
 * of /heartofhomie gui and GuiFrame subclasses such as other plug-ins write. CountingGui is the
 * smallest such subclass: its handlers do nothing and update() only counts, so scheduling and
 * tracking can be checked on their own. Most tests use the plug-in's listener from
 * plugin.getGuiListener(), while listenerTracksAddsRemovesAndKicks also builds a separate
 * GuiListener.
 */
package com.prilalix.heartofhomie.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.StandIn;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** /heartofhomie gui, and the GUI framework that other plug-ins use. */
public class GuiIT extends StandIn {

	/** A GUI of another plug-in, counting its updates. */
	static class CountingGui extends GuiFrame {

		/**
		 * Raised by one on each update() call; frameShowsToSeveralAndUpdatesOnSchedule reads it to
		 * count the scheduled runs.
		 */
		int updates;

		CountingGui(String title, int rows) {
			super(title, rows);
		}

		/**
		 * The handlers are empty, so border clicks, clicks on empty slots and closing do nothing
		 * beyond what GuiFrame and GuiListener do themselves.
		 */
		@Override
		public void onBorderLeftClick(InventoryClickEvent event) { }

		@Override
		public void onBorderRightClick(InventoryClickEvent event) { }

		@Override
		public void onInventoryClose(InventoryCloseEvent event) { }

		@Override
		public void onNullClick(InventoryClickEvent event) { }

		@Override
		public void update() {
			updates++;
		}
	}

	private GuiListener listener() {
		return plugin.getGuiListener();
	}

	@Test
	public void guiCommandOpensTheSampleGui() {
		server.command("/heartofhomie gui");

		// The opened inventory prints its title, then its slots in order: labels in slots 0 to 2,
		// the wooden and stone buttons in 3 and 4, and empty slots 5 to 8, nine in all for one
		// row.
		assertTrue(last().startsWith("inventory opened: Sample Gui [ItemStack{DIAMOND x 1, ItemMeta{name=Label Example, lore=[This is an example.]}}, "
				+ "ItemStack{DIAMOND_SWORD x 2, ItemMeta{name=Label Example 2: The Sequel"));
		assertTrue(last().contains("ItemStack{INK_SACK x 1, damage 6, ItemMeta{name=Label Example 3: Revenge"));
		assertTrue(last().endsWith("ItemStack{WOOD_BUTTON x 1, ItemMeta{name=Button Example 1, lore=[, §7Click me to play random a sound., ]}}, "
				+ "ItemStack{STONE_BUTTON x 1, ItemMeta{name=Button Example 2, lore=[, §7Click me to open a boss bar., ]}}, null, null, null, null]"));
		assertTrue(listener().isOpen(steve));
		assertEquals(1, listener().get().size());
	}

	@Test
	public void buttonsPlayASoundAndCountDownABossBar() {
		server.command("/heartofhomie gui");

		// Slot 3 is the wooden button, which plays a sound; slot 4 is the stone button, which
		// shows the boss bar.
		server.click(3, ClickType.LEFT, -1);
		String sound = last();
		server.click(4, ClickType.LEFT, -1);
		String shown = last();
		// 20 ticks take the bar from 1.00 to 0.95; 400 more, 420 in all, are enough for it to be
		// removed, as the last assertion checks.
		server.waitTicks(20);
		String changed = last();
		server.waitTicks(400);

		assertTrue(sound.startsWith("sound: "));
		// valueOf throws IllegalArgumentException unless the text after the prefix names a Sound
		// constant, so this line checks that the played sound is real.
		Sound.valueOf(sound.substring("sound: ".length()));
		assertEquals("boss bar shown: §6Visit §bwww.sample.example §6for nothing of value! (1.00)", shown);
		assertEquals("boss bar changed: §6Visit §bwww.sample.example §6for nothing of value! (0.95)", changed);
		assertEquals("boss bar removed: §6Visit §bwww.sample.example §6for nothing of value!", last());
		assertEquals(1, server.getScheduler().getPendingTasks().size());
	}

	@Test
	public void clicksWhileTheGuiIsOpenAreCancelled() {
		ItemStack stick = new ItemStack(Material.STICK, 3);
		steve.getInventory().setItem(0, stick);
		server.command("/heartofhomie gui");
		// Read before the clicks so assertSame can show that the very same label object is still
		// in slot 0 afterwards.
		ItemStack label = plugin.getGuiListener().get().get(0).getInventory().getItem(0);

		InventoryClickEvent onLabel = server.click(0, ClickType.LEFT, -1);
		InventoryClickEvent onEmpty = server.click(8, ClickType.LEFT, -1);
		// Raw slot 36 of a one-row chest view is Steve's first hotbar slot
		InventoryClickEvent onOwn = server.click(36, ClickType.SHIFT_LEFT, -1);

		// All three are cancelled, including the shift-click from Steve's own hotbar, so the
		// sticks, the label and the cursor stay as they were.
		assertTrue(onLabel.isCancelled() && onEmpty.isCancelled() && onOwn.isCancelled());
		assertSame(label, plugin.getGuiListener().get().get(0).getInventory().getItem(0));
		assertSame(stick, steve.getInventory().getItem(0));
		assertNull(steve.getOpenInventory().getCursor());
		assertTrue(spy.events.isEmpty());
	}

	@Test
	public void closingDropsTheGuiUnlessPersistent() {
		server.command("/heartofhomie gui");
		CountingGui persistent = new CountingGui("Kept", 2);
		persistent.setPersistant(true);
		listener().add(persistent);

		// The sample GUI is not persistent and is dropped on this first close; the persistent one
		// survives its own close, so it is the only one left.
		steve.closeInventory();
		persistent.show(steve);
		steve.closeInventory();

		assertEquals(Arrays.asList(persistent), listener().get());
		assertFalse(listener().isOpen(steve));
	}

	@Test
	public void cleanupTaskDropsGuisNobodyViews() {
		server.command("/heartofhomie gui");
		listener().add(new CountingGui("Unseen", 1));
		CountingGui kept = new CountingGui("Kept", 1);
		kept.setPersistant(true);
		listener().add(kept);

		// After 6000 ticks the unseen GUI is gone, while the sample GUI Steve still views and the
		// persistent one remain.
		server.waitTicks(6000);

		assertEquals(2, listener().get().size());
		assertTrue(listener().has(kept.getInventory()));
		assertTrue(listener().isOpen(steve));
	}

	@Test
	public void stopKicksViewers() {
		server.command("/heartofhomie gui");
		GuiFrame gui = listener().get().get(0);

		server.stop();

		assertTrue(gui.getInventory().getViewers().isEmpty());
		assertEquals("Crafting", steve.getOpenInventory().getTitle());
	}

	@Test
	public void frameChecksSizeTitleAndSlots() {
		// Each pair must throw IllegalArgumentException: 0 or 7 rows lie outside 1 to 6, and a
		// null, empty or 33-character title is refused, while the 32-character title below is
		// accepted.
		for (Object[] bad : new Object[][] { { "Rows", 0 }, { "Rows", 7 }, { null, 1 }, { "", 1 }, { "123456789012345678901234567890123", 1 } }) {
			try {
				new CountingGui((String) bad[0], (Integer) bad[1]);
				throw new AssertionError("accepted " + Arrays.toString(bad));
			} catch (IllegalArgumentException expected) {
			}
		}
		CountingGui gui = new CountingGui("12345678901234567890123456789012", 6);
		try {
			// 6 rows × 9 = 54 slots, numbered 0 to 53, so 54 is one past the last.
			gui.setComponent(54, new GuiLabel(Material.DIAMOND));
			throw new AssertionError("accepted slot 54");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		gui.setComponent(53, new GuiLabel(Material.DIAMOND));

		assertEquals(6, gui.getRows());
		assertEquals(54, gui.getSize());
		assertNotNull(gui.getComponent(53));
		assertNull(gui.getComponent(0));
	}

	@Test
	public void frameShowsToSeveralAndUpdatesOnSchedule() {
		CraftPlayer alex = new CraftPlayer("Alex", new Location(server.getWorlds().get(0), 0, 64, 0));
		CountingGui gui = new CountingGui("Shared", 1);

		gui.show(steve, alex);
		gui.schedule(plugin, 2);
		server.waitTicks(120);
		int updates = gui.updates;
		// A period of 0 stops the updates: the count stays at 3 through the next 120 ticks.
		gui.schedule(plugin, 0);
		server.waitTicks(120);

		assertEquals(Arrays.asList(steve, alex), gui.getInventory().getViewers());
		assertEquals("inventory opened: Shared [null, null, null, null, null, null, null, null, null]", alex.getReceived().get(0));
		assertEquals(3, updates);
		assertEquals(3, gui.updates);
	}

	@Test
	public void listenerTracksAddsRemovesAndKicks() {
		// A separate GuiListener, not the plug-in's, so its list holds only what this test adds.
		GuiListener listener = new GuiListener();
		CountingGui first = new CountingGui("First", 1);
		CountingGui second = new CountingGui("Second", 1);
		second.setPersistant(true);
		listener.add(first);
		listener.add(second);
		first.show(steve);

		assertTrue(listener.has(first.getInventory()));
		assertTrue(listener.isOpen(steve));
		listener.kick();
		assertFalse(listener.isOpen(steve));
		// A plain remove keeps the persistent GUI; remove with true drops it and closes it for its
		// viewers.
		listener.remove(second);
		assertTrue(listener.has(second.getInventory()));
		second.show(steve);
		listener.remove(second, true);
		assertFalse(listener.has(second.getInventory()));
		assertTrue(second.getInventory().getViewers().isEmpty());
		// removeGui drops the non-persistent first, leaving the list empty; clean then runs on
		// that empty list.
		listener.removeGui(first);
		assertTrue(listener.get().isEmpty());
		listener.clean();

		// The plug-in's listener drops each GUI as it closes, while kick goes through them and their viewers
		CountingGui shared = new CountingGui("Shared", 1);
		listener().add(shared);
		shared.show(steve, new CraftPlayer("Alex", new Location(server.getWorlds().get(0), 0, 64, 0)));
		listener().kick();
		assertTrue(shared.getInventory().getViewers().isEmpty());
		assertTrue(listener().get().isEmpty());
	}
}

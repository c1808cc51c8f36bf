/*
 * Drives the plug-in's equipment-change detection with events called directly or through the test
 * server's hold, click and interact helpers. It then compares, event by event, the slots that the
 * Spy plug-in received. One test also starts a separate server process from jars and reads its
 * output, and another checks what a left click does with a held stick. Each expected list is built
 * by slots() in the same form that received() produces.
 */
package com.prilalix.heartofhomie.event.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.Spy;
import com.prilalix.heartofhomie.StandIn;
import com.prilalix.heartofhomie.addon.HomiePluginIT;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The left click, and the equipment changes that another plug-in receives. */
public class PlayerEquipmentChangeListenerIT extends StandIn {

	/**
	 * Every slot, as reported for a respawn and in the game-mode test.
	 */
	private static final EquipmentSlot[] ALL = EquipmentSlot.values();

	/**
	 * callEvent runs the listeners before it returns, so Spy's list is up to date right after the
	 * call.
	 */
	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/** The slots of each event Spy received since the last call, then forgets them. */
	private List<List<EquipmentSlot>> received() {
		List<List<EquipmentSlot>> slots = new ArrayList<List<EquipmentSlot>>();
		for (PlayerEquipmentChangeEvent event : spy.events) {
			assertSame(steve, event.getPlayer());
			// Each event's slots pass through a HashSet, as in slots(), so duplicates and order
			// within one event do not matter while the order of events does.
			slots.add(new ArrayList<EquipmentSlot>(new HashSet<EquipmentSlot>(Arrays.asList(event.getEquipmentSlots()))));
		}
		// Cleared so the next call sees only later events.
		spy.events.clear();
		return slots;
	}

	private static List<List<EquipmentSlot>> slots(EquipmentSlot[]... events) {
		List<List<EquipmentSlot>> slots = new ArrayList<List<EquipmentSlot>>();
		for (EquipmentSlot[] event : events) {
			slots.add(new ArrayList<EquipmentSlot>(new HashSet<EquipmentSlot>(Arrays.asList(event))));
		}
		return slots;
	}

	/**
	 * Varargs shorthand for one expected event's slots.
	 */
	private static EquipmentSlot[] of(EquipmentSlot... slots) {
		return slots;
	}

	@Test
	public void leftClickFiresAnArrowOnlyOnAFullFoodBar() {
		server.hold(Material.STICK, 5);

		server.interact(Action.LEFT_CLICK_AIR);
		// Copied after the first click, since later clicks add to the same list.
		List<String> first = new ArrayList<String>(steve.getReceived());
		server.interact(Action.LEFT_CLICK_AIR);
		server.interact(Action.RIGHT_CLICK_AIR);

		assertEquals(Arrays.asList("chat: Your click was triggered.", "chat: test", "launched: Arrow"), first);
		// From index 3 on, the second left click gets only the eat warning, and the right click
		// adds nothing.
		assertEquals(Arrays.asList("chat: Your click was triggered.", "chat: You need to eat before you do that!"),
				steve.getReceived().subList(3, steve.getReceived().size()));
		assertEquals("test", server.getConsoleSender().getReceived().get(0));
		assertEquals(14, steve.getFoodLevel());
		// Five sticks became four, and just one arrow exists, shot by Steve and under gravity.
		assertEquals(4, steve.getInventory().getItemInMainHand().getAmount());
		List<Arrow> arrows = new ArrayList<Arrow>();
		for (Entity entity : steve.getWorld().getEntities()) {
			if (entity instanceof Arrow) {
				arrows.add((Arrow) entity);
			}
		}
		assertEquals(1, arrows.size());
		assertSame(steve, arrows.get(0).getShooter());
		assertTrue(arrows.get(0).hasGravity());
	}

	@Test
	public void equipmentChangesReachAnotherPlugin() throws Exception {
		steve.getInventory().setItem(0, new ItemStack(Material.STICK));

		call(new PlayerRespawnEvent(steve, steve.getLocation()));
		call(new PlayerItemHeldEvent(steve, 0, 3));
		// Taken before received() clears the list; the second event is the held-slot change.
		PlayerEquipmentChangeEvent held = spy.events.get(1);

		// A respawn reports every slot, and a hotbar change reports only the hand.
		assertEquals(slots(ALL, of(EquipmentSlot.HAND)), received());
		assertEquals(3, held.getNewSlot());
		assertEquals(0, held.getPreviousSlot());

		// The same from jars alone, on the server started as README does: a plug-in that depends on HeartOfHomie loads
		// after it whatever its name, and one that does not, loaded first, cannot find HomiePlugin and is skipped
		File plugins = new File("../process/plugins");
		// A separate folder, ../process/plugins, keeps the child server apart from the test
		// server's own plug-ins.
		plugins.mkdirs();
		Files.copy(new File("../HeartOfHomie.jar").toPath(), new File(plugins, "HeartOfHomie.jar").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// EquipmentSpy declares a dependency on HeartOfHomie, and Addon declares none.
		jar(plugins, "EquipmentSpy", Spy.class, "HeartOfHomie");
		jar(plugins, "Addon", HomiePluginIT.Addon.class);
		// Runs the server jar from stubs/target with this JVM's java binary, in ../process.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar",
				new File("../../stubs/target/server.jar").getAbsolutePath()).directory(plugins.getParentFile()).redirectErrorStream(true).start();
		// Console input for the child: hold an iron helmet, right-click, then stop; closing the
		// stream ends its input.
		process.getOutputStream().write("hold IRON_HELMET\nrightclick\nstop\n".getBytes("UTF-8"));
		process.getOutputStream().close();
		// The \A delimiter makes next() return the whole output up to the end of the stream, which
		// also waits for the child to close it.
		String output = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();

		// The output is the failure message, so a failing check shows the child's log.
		assertEquals(output, 0, process.waitFor());
		assertTrue(output, output.contains("Could not load 'plugins/Addon.jar' in folder 'plugins'"));
		assertTrue(output, output.indexOf("Enabling HeartOfHomie") < output.indexOf("Enabling EquipmentSpy"));
		// Right-clicking the helmet reported HEAD to EquipmentSpy after EquipmentSpy was enabled.
		assertTrue(output, output.indexOf("Enabling EquipmentSpy") < output.indexOf("EquipmentSpy received [HEAD]"));
	}

	@Test
	public void clicksOnEquipmentSlotsOfHisOwnInventory() {
		server.hold(Material.STICK, 1);
		// setItem takes inventory indexes, where 40 is the off hand and 9 the first storage slot,
		// while click takes raw view slots, where the held hotbar slot 0 is 36 and the off hand is
		// 45.
		steve.getInventory().setItem(40, new ItemStack(Material.SHIELD));
		steve.getInventory().setItem(9, new ItemStack(Material.IRON_HELMET));
		steve.getOpenInventory().setCursor(new ItemStack(Material.DIAMOND_BOOTS));

		server.click(8, ClickType.LEFT, -1); // boots from the cursor onto the feet
		server.click(45, ClickType.LEFT, -1); // the shield from the off hand
		server.click(45, ClickType.LEFT, -1); // and back
		server.click(36, ClickType.LEFT, -1); // the stick from the held hotbar slot
		server.click(9, ClickType.SHIFT_LEFT, -1); // a helmet, shift-clicked while none is worn
		server.click(10, ClickType.NUMBER_KEY, 0); // swapping with the held slot
		steve.getInventory().setItem(11, new ItemStack(Material.DIAMOND_PICKAXE));
		server.click(11, ClickType.SHIFT_LEFT, -1); // a tool, shift-clicked while the held slot is the first empty one

		// One event per click, each naming just the slot it changed.
		assertEquals(slots(of(EquipmentSlot.FEET), of(EquipmentSlot.OFF_HAND), of(EquipmentSlot.OFF_HAND), of(EquipmentSlot.HAND),
				of(EquipmentSlot.HEAD), of(EquipmentSlot.HAND), of(EquipmentSlot.HAND)), received());
		assertEquals(Material.DIAMOND_BOOTS, steve.getInventory().getBoots().getType());
	}

	@Test
	public void clicksThatEquipNothing() {
		steve.getInventory().setItem(9, new ItemStack(Material.IRON_HELMET));
		steve.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
		steve.getInventory().setItem(0, new ItemStack(Material.STICK));

		server.click(12, ClickType.LEFT, -1); // an empty slot: no action
		server.click(9, ClickType.SHIFT_LEFT, -1); // a helmet while one is worn, into a hotbar slot he does not hold
		steve.setGameMode(GameMode.CREATIVE);
		server.click(9, ClickType.LEFT, -1);

		// None of these clicks, the creative one included, changed equipment as far as Spy sees.
		assertTrue(received().isEmpty());
	}

	@Test
	public void gameModeChangesAndClosingInCreative() {
		steve.setGameMode(GameMode.ADVENTURE);
		steve.closeInventory();
		steve.setGameMode(GameMode.SPECTATOR);
		steve.setGameMode(GameMode.CREATIVE);
		steve.closeInventory();

		// Of three game-mode changes and two closes, exactly two events reach Spy, each naming
		// every slot.
		assertEquals(slots(ALL, ALL), received());
	}

	@Test
	public void dispenserFiresArmourAtANearbyPlayer() {
		// A dispenser facing south (data 3) at the block north of Steve's
		Block dispenser = steve.getWorld().getBlockAt(0, 64, -1);
		dispenser.setType(Material.DISPENSER);
		dispenser.setData((byte) 3);

		// An iron helmet fired at a bare head reports HEAD and a shield reports OFF_HAND, while a
		// helmet fired onto a worn helmet and a cancelled dispense report nothing.
		call(new BlockDispenseEvent(dispenser, new ItemStack(Material.IRON_HELMET)));
		call(new BlockDispenseEvent(dispenser, new ItemStack(Material.SHIELD)));
		steve.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
		call(new BlockDispenseEvent(dispenser, new ItemStack(Material.IRON_HELMET)));
		BlockDispenseEvent cancelled = new BlockDispenseEvent(dispenser, new ItemStack(Material.IRON_BOOTS));
		cancelled.setCancelled(true);
		call(cancelled);

		assertEquals(slots(of(EquipmentSlot.HEAD), of(EquipmentSlot.OFF_HAND)), received());
	}

	@Test
	public void breakDropPickupAndArmorStand() {
		steve.getInventory().setItem(40, new ItemStack(Material.SHIELD));
		ArmorStand stand = new ArmorStand();
		ItemStack air = new ItemStack(Material.AIR);

		// Eight calls yield five events, compared in order: CHEST, then HAND four times.
		call(new PlayerItemBreakEvent(steve, new ItemStack(Material.DIAMOND_CHESTPLATE)));
		call(new PlayerItemBreakEvent(steve, new ItemStack(Material.DIAMOND_SWORD)));
		call(new PlayerDropItemEvent(steve, new Item(new ItemStack(Material.STICK))));
		call(new PlayerPickupItemEvent(steve, new Item(new ItemStack(Material.STICK)), 0));
		call(new PlayerArmorStandManipulateEvent(steve, stand, air, new ItemStack(Material.IRON_HELMET), EquipmentSlot.HEAD));
		call(new PlayerArmorStandManipulateEvent(steve, stand, air, air, EquipmentSlot.HEAD));
		server.hold(Material.STICK, 1);
		call(new PlayerDropItemEvent(steve, new Item(new ItemStack(Material.STICK))));
		call(new PlayerPickupItemEvent(steve, new Item(new ItemStack(Material.STICK)), 0));

		assertEquals(slots(of(EquipmentSlot.CHEST), of(EquipmentSlot.HAND), of(EquipmentSlot.HAND), of(EquipmentSlot.HAND),
				of(EquipmentSlot.HAND)), received());
	}

	@Test
	public void rightClickEquipsIntoAFreeArmourSlotOnly() {
		server.hold(Material.IRON_CHESTPLATE, 1);
		// Only this first right click equips the chestplate; a left click, an off-hand
		// interaction, a right click with a chestplate already worn at index 38, and one with an
		// empty hand report nothing.
		server.interact(Action.RIGHT_CLICK_AIR);
		server.interact(Action.LEFT_CLICK_AIR);
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, steve.getInventory().getItemInMainHand(), EquipmentSlot.OFF_HAND));
		steve.getInventory().setItem(38, new ItemStack(Material.GOLD_CHESTPLATE));
		server.interact(Action.RIGHT_CLICK_AIR);
		server.hold(Material.AIR, 1);
		server.interact(Action.RIGHT_CLICK_AIR);

		assertEquals(slots(of(EquipmentSlot.CHEST)), received());
	}

	@Test
	public void emptyOrCancelledChangesAreIgnored() {
		ItemStack air = new ItemStack(Material.AIR);
		PlayerSwapHandItemsEvent swap = new PlayerSwapHandItemsEvent(steve, new ItemStack(Material.STICK), air);

		// Switching between two empty hotbar slots reports nothing, and neither does swapping air
		// for air.
		call(new PlayerItemHeldEvent(steve, 0, 1));
		call(new PlayerSwapHandItemsEvent(steve, air, air));
		call(swap);
		// The same event object, now cancelled, is ignored, which leaves only the first swap,
		// naming both hands.
		swap.setCancelled(true);
		call(swap);

		assertEquals(slots(of(EquipmentSlot.HAND, EquipmentSlot.OFF_HAND)), received());
	}
}

/*
 * Checks the static utilities at their edges: angle wrap-around, fixed-outcome chances, numeral
 * and number parsing, inventory room and counts, and the clamping of health, experience, food and
 * walking speed on Steve.
 */
package com.prilalix.heartofhomie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.StandIn;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** The utilities, BoundsUtil through the ones that clamp with it. */
public class UtilIT extends StandIn {

	@Test
	public void anglesWrapAroundZero() {
		// 350 and 10 are 20 degrees apart across zero, within 30. 10 and 30 differ by exactly 20,
		// which counts as within. 40 and 10 differ by 30, outside 20. 180 and -10 are 170 apart
		// the short way, outside 30.
		assertTrue(AngleUtil.isWithinAngle(350, 10, 30));
		assertTrue(AngleUtil.isWithinAngle(-10, 0, 15));
		assertTrue(AngleUtil.isWithinAngle(30, 10, 20));
		assertFalse(AngleUtil.isWithinAngle(40, 10, 20));
		assertFalse(AngleUtil.isWithinAngle(180, -10, 30));
	}

	@Test
	public void chancesAtTheirBounds() {
		// 0 and 100 percent and a one-sided die give the same result whatever number is drawn.
		assertFalse(ChanceUtil.percentChance(0));
		assertTrue(ChanceUtil.percentChance(100));
		assertTrue(ChanceUtil.rollDice(1));
	}

	@Test
	public void parsingNumerals() {
		// 1994 = M (1000) + CM (900) + XC (90) + IV (4). An invalid letter or null gives 0, and a
		// negative number gives an empty string.
		assertEquals(1994, ParsingUtil.parseArabicNumeral("MCMXCIV"));
		assertEquals(0, ParsingUtil.parseArabicNumeral("XIVA"));
		assertEquals(0, ParsingUtil.parseArabicNumeral(null));
		assertEquals("MCMXCIV", ParsingUtil.parseRomanNumeral(1994));
		assertEquals("", ParsingUtil.parseRomanNumeral(-5));
		// Non-digits such as the colour code and the percent sign are dropped before parsing, and
		// text that cannot be parsed gives the default passed in.
		assertEquals(42, ParsingUtil.parseInt("§a42%"));
		assertEquals(7, ParsingUtil.parseInt("seven", 7));
		assertEquals(0, ParsingUtil.parseInt(null));
		assertEquals(9000000000L, ParsingUtil.parseLong("§c9000000000"));
		assertEquals(3, ParsingUtil.parseLong("", 3));
	}

	@Test
	public void inventoryRoomAndCounts() {
		Inventory inventory = Bukkit.createInventory(null, 9, "Sticks");
		ItemStack stick = new ItemStack(Material.STICK, 64);
		// Nine slots of 64 sticks hold 576, so the empty inventory takes them all.
		assertTrue(InventoryUtil.canHold(inventory, new ItemStack(Material.STICK, 576)));
		for (int i = 0; i < 8; i++) {
			inventory.setItem(i, new ItemStack(Material.STICK, 64));
		}
		inventory.setItem(8, new ItemStack(Material.STICK, 60));

		assertEquals(0, InventoryUtil.getEmptySlots(inventory));
		assertEquals(572, InventoryUtil.getItemCount(inventory, stick));
		assertEquals(9, InventoryUtil.getItemStackCount(inventory, stick));
		assertTrue(InventoryUtil.hasItem(inventory, stick));
		// The third argument is an item count: 572 sticks leave 576 - 572 = 4 of room, so 4 fit
		// and 5 don't, whatever the stack's own 64.
		assertTrue(InventoryUtil.canHold(inventory, stick, 4));
		assertFalse(InventoryUtil.canHold(inventory, stick, 5));
		// No slot is empty and no stack is diamond, so not even one fits.
		assertFalse(InventoryUtil.canHold(inventory, new ItemStack(Material.DIAMOND)));
		assertFalse(InventoryUtil.canHold(inventory, stick, 0));
	}

	@Test
	public void entityEffectsAndHealth() {
		steve.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));

		assertEquals(1, EntityUtil.getPotionEffectAmplifier(steve, PotionEffectType.SPEED));
		assertEquals(200, EntityUtil.getPotionEffectDuration(steve, PotionEffectType.SPEED));
		assertEquals(-1, EntityUtil.getPotionEffectAmplifier(steve, PotionEffectType.POISON));
		assertTrue(EntityUtil.hasPotionEffect(steve, PotionEffectType.SPEED));
		assertFalse(EntityUtil.hasPotionEffect(null, PotionEffectType.SPEED));
		assertNull(EntityUtil.getPotionEffect(null, PotionEffectType.SPEED));
		// 50 is clamped to the maximum of 20, and -3 to 0.
		EntityUtil.setHealth(steve, 50);
		assertEquals(20, steve.getHealth(), 0);
		EntityUtil.setHealth(steve, -3);
		assertEquals(0, steve.getHealth(), 0);
		EntityUtil.setMaxHealth(steve, 30);
		assertEquals(30, steve.getMaxHealth(), 0);
	}

	@Test
	public void playerExpFoodAndSpeed() {
		// 5 of 10 gives 0.5; 20 of 10 would be 2.0 and is held at 0.99, below a full bar.
		PlayerUtil.setExperience(steve, 5, 10);
		assertEquals(0.5f, steve.getExp(), 0);
		PlayerUtil.setExperience(steve, 20, 10);
		assertEquals(0.99f, steve.getExp(), 0);
		PlayerUtil.setFoodLevel(steve, 25);
		assertEquals(20, steve.getFoodLevel());
		PlayerUtil.setFoodLevel(steve, -3);
		assertEquals(0, steve.getFoodLevel());
		PlayerUtil.setWalkingSpeed(steve, -0.5f);
		assertEquals(0, steve.getWalkSpeed(), 0);
		// A null player is passed without an exception.
		PlayerUtil.setWalkingSpeed(null, 0.3f);
	}
}

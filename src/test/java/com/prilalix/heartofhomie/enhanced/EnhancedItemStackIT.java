/*
 * Builds EnhancedItemStacks of various materials and checks the chained setters, the meta getters,
 * the material classifications and imprint onto a plain ItemStack. Setters aimed at a meta that
 * the material lacks change nothing, and the matching getters return null.
 */
package com.prilalix.heartofhomie.enhanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.StandIn;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** EnhancedItemStack's metas, classifications and imprint. */
public class EnhancedItemStackIT extends StandIn {

	@Test
	public void flagsPatternsAndLore() {
		Pattern cross = new Pattern(DyeColor.RED, PatternType.CROSS);
		Pattern border = new Pattern(DyeColor.BLACK, PatternType.BORDER);
		Pattern skull = new Pattern(DyeColor.WHITE, PatternType.SKULL);

		// From cross, border and skull, indexes 0 and 2 are removed, leaving border, while 7 is
		// past the end and has no effect; false keeps the & codes of the lore and name as typed.
		EnhancedItemStack banner = new EnhancedItemStack(Material.BANNER).addBannerPattern(cross, border, skull)
				.removeBannerPattern(0, 2, 7).addItemFlag(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES)
				.removeItemFlag(ItemFlag.HIDE_ENCHANTS).setLore(false, "&aRaw").setName("&bBlue", false);

		assertEquals(Arrays.asList(border), banner.getBannerMeta().getPatterns());
		// HIDE_ENCHANTS was added and then removed, while HIDE_ATTRIBUTES stays.
		assertTrue(banner.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));
		assertFalse(banner.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		assertEquals(Collections.singletonList("&aRaw"), banner.getLore());
		assertEquals("&bBlue", banner.getName());
		// A null name clears the name, and an empty lore leaves getLore returning null.
		assertNull(banner.setName(null).setLore(Collections.<String>emptyList()).getName());
		assertNull(banner.getLore());
		// No base colour was ever set.
		assertNull(banner.getBannerBaseColor());
	}

	@Test
	public void metasFollowTheMaterial() {
		// Each material gets the meta kind that matches it.
		assertTrue(new EnhancedItemStack(Material.SKULL_ITEM).getSkullMeta() != null);
		assertTrue(new EnhancedItemStack(Material.WRITTEN_BOOK).getBookMeta() != null);
		assertTrue(new EnhancedItemStack(Material.SPLASH_POTION).getPotionMeta() != null);
		assertTrue(new EnhancedItemStack(Material.MAP).getMapMeta() != null);
		assertTrue(new EnhancedItemStack(Material.FIREWORK).getFireworkMeta() != null);
		assertTrue(new EnhancedItemStack(Material.FIREWORK_CHARGE).getFireworkEffectMeta() != null);
		assertTrue(new EnhancedItemStack(Material.ENCHANTED_BOOK).getEnchantmentStorageMeta() != null);
		assertTrue(new EnhancedItemStack(Material.SHIELD).getBlockStateMeta() != null);
		assertTrue(new EnhancedItemStack(Material.LEATHER_BOOTS).getLeatherArmorMeta() != null);
		// A diamond has none of these metas, so the three setters leave it unchanged and do not
		// throw.
		EnhancedItemStack diamond = new EnhancedItemStack(Material.DIAMOND).setSkullOwner("Steve").setDyeColor(null)
				.setBannerBaseColor(DyeColor.RED);
		assertNull(diamond.getSkullMeta());
		assertNull(diamond.getLeatherArmorMeta());
		assertNull(diamond.getBannerMeta());
		// AIR takes no name and no unbreakable flag.
		EnhancedItemStack air = new EnhancedItemStack(Material.AIR).setName("Nothing").setUnbreakable(true);
		assertNull(air.getName());
		assertFalse(air.isUnbreakable());
	}

	@Test
	public void classificationsAndMaterialName() {
		assertEquals("Diamond Sword", new EnhancedItemStack(Material.DIAMOND_SWORD).getMaterialName());
		// Each group's classifications are joined per material, so ELYTRA counts as a chestplate,
		// a pumpkin as a helmet and a crop, and a shield as an off-hand tool.
		Material[][] groups = { { Material.WOOD_SWORD }, { Material.GOLD_AXE }, { Material.IRON_HOE }, { Material.STONE_PICKAXE },
				{ Material.DIAMOND_SPADE }, { Material.ELYTRA, Material.SKULL_ITEM, Material.CHAINMAIL_LEGGINGS, Material.GOLD_BOOTS },
				{ Material.TIPPED_ARROW }, { Material.PUMPKIN, Material.CARROT }, { Material.SHIELD }, { Material.QUARTZ_ORE },
				{ Material.LINGERING_POTION }, { Material.GRASS_PATH } };
		String[] expected = { "sword tool durability", "axe tool durability", "hoe tool durability", "pickaxe tool durability",
				"spade tool durability", "chestplate armor durability, helmet armor, leggings armor durability, boots armor durability",
				"arrow", "helmet armor crop, crop", "offhand tool durability", "ore", "potion", "soil" };
		for (int i = 0; i < groups.length; i++) {
			String found = "";
			for (Material material : groups[i]) {
				EnhancedItemStack item = new EnhancedItemStack(material);
				String is = (item.isSword() ? " sword" : "") + (item.isAxe() ? " axe" : "") + (item.isHoe() ? " hoe" : "")
						+ (item.isPickaxe() ? " pickaxe" : "") + (item.isSpade() ? " spade" : "") + (item.isChestplate() ? " chestplate" : "")
						+ (item.isHelmet() ? " helmet" : "") + (item.isLeggings() ? " leggings" : "") + (item.isBoots() ? " boots" : "")
						+ (item.isOffhand() ? " offhand" : "") + (item.isArrow() ? " arrow" : "") + (item.isTool() ? " tool" : "")
						+ (item.isArmor() ? " armor" : "") + (item.isCrop() ? " crop" : "") + (item.isOre() ? " ore" : "")
						+ (item.isPotion() ? " potion" : "") + (item.isSoil() ? " soil" : "") + (item.hasDurability() ? " durability" : "");
				// Each is starts with a space, so two materials join as "chestplate armor
				// durability, helmet armor" once trim drops the leading space.
				found += (found.isEmpty() ? "" : ",") + is;
			}
			// The whole group's text must match, so a new flag on any member fails the test.
			assertEquals(expected[i], found.trim());
		}
		assertFalse(new EnhancedItemStack(Material.AIR).isCrop());
	}

	@Test
	public void imprintCopiesOntoAnotherItem() {
		EnhancedItemStack source = new EnhancedItemStack(Material.DIAMOND_SWORD, 2, (short) 5).setName("Blade").setUnbreakable(true);
		source.addUnsafeEnchantments(Collections.singletonMap(Enchantment.DAMAGE_ALL, 3));
		ItemStack target = new ItemStack(Material.STICK);
		target.addUnsafeEnchantments(Collections.singletonMap(Enchantment.DURABILITY, 1));

		// Imprint sets the type, amount, durability and data, name, unbreakable flag and
		// enchantments on the target.
		source.imprint(target);
		EnhancedItemStack copy = new EnhancedItemStack(target);

		assertEquals(Material.DIAMOND_SWORD, target.getType());
		assertEquals(2, target.getAmount());
		assertEquals(5, target.getDurability());
		// The material data byte follows the durability, 5.
		assertEquals(5, target.getData().getData());
		assertEquals("Blade", copy.getName());
		assertTrue(copy.isUnbreakable());
		// The stick's own DURABILITY enchantment is gone, so imprint replaces the enchantments
		// rather than adding to them.
		assertEquals(Collections.singletonMap(Enchantment.DAMAGE_ALL, 3), target.getEnchantments());
	}
}

package com.prilalix.heartofhomie.enhanced;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * @apiNote Makes ItemStacks easier to work with
 */
public class EnhancedItemStack extends ItemStack{
	
	/**
	 * @inheritDoc
	 */
	public EnhancedItemStack(ItemStack stack) throws IllegalArgumentException {
		super(stack);
	}
	
	/**
	 * @inheritDoc
	 */
	public EnhancedItemStack(Material type) {
		super(type);
	}
	
	/**
	 * @inheritDoc
	 */
	public EnhancedItemStack(Material type, int amount) {
		super(type, amount);
	}
	
	/**
	 * @inheritDoc
	 */
	public EnhancedItemStack(Material type, int amount, short damage) {
		super(type, amount, damage);
	}
	
	/**
	 * @return The same banner item with the banner patterns added
	 * @apiNote Adds the banner patterns to the item
	 */
	public EnhancedItemStack addBannerPattern(Pattern... patterns) {
		// A non-banner item or null or empty input leaves the item untouched; patterns are
		// appended in the order given.
		BannerMeta meta = getBannerMeta();
		if (meta == null || patterns == null || patterns.length == 0) return this;
		
		for(Pattern pattern : patterns) meta.addPattern(pattern);
		
		// The meta is edited apart from the item; without writing it back, the new patterns would
		// not appear on the item.
		setItemMeta(meta);
		return this;
	}
	
	/**
	 * @return The same item with the given flags applied
	 * @apiNote Adds the given item flags to the item
	 */
	public EnhancedItemStack addItemFlag(ItemFlag... flags){
		// Adding a flag the item already has changes nothing; the meta is still written back when
		// no flag is given.
		ItemMeta meta = getItemMeta();
		if (meta == null) return this;
		for (ItemFlag flag : flags){
			meta.addItemFlags(flag);
		}
		setItemMeta(meta);
		return this;
	}
	
	/**
	 * @return The banner's base color
	 * @apiNote Gets the banner's base color
	 */
	public DyeColor getBannerBaseColor() {
		BannerMeta meta = getBannerMeta();
		if (meta == null) return null;
		return meta.getBaseColor();
	}
	
	/**
	 * @return The banner meta
	 * @apiNote Gets banner meta
	 */
	public BannerMeta getBannerMeta() {
		// Returns null both when the item has no meta and when its meta is of another kind, so
		// each setter built on these getters does nothing in either case.
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof BannerMeta) ? (BannerMeta) meta : null;
	}
	
	/**
	 * @return The block state meta
	 * @apiNote Gets block state meta
	 */
	public BlockStateMeta getBlockStateMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof BlockStateMeta) ? (BlockStateMeta) meta : null;
	}
	
	/**
	 * @return The book meta
	 * @apiNote Gets book meta
	 */
	public BookMeta getBookMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof BookMeta) ? (BookMeta) meta : null;
	}
	
	/**
	 * @return The enchantment storage item meta of books
	 * @apiNote Gets enchantment storage meta from books
	 */
	public EnchantmentStorageMeta getEnchantmentStorageMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof EnchantmentStorageMeta) ? (EnchantmentStorageMeta) meta : null;
	}
	
	/**
	 * @return The firework item's firework effect meta
	 * @apiNote Gets the firework item's firework effect meta
	 */
	public FireworkEffectMeta getFireworkEffectMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof FireworkEffectMeta) ? (FireworkEffectMeta) meta : null;
	}
	
	/**
	 * @return The item's firework meta
	 * @apiNote Gets the item's firework meta
	 */
	public FireworkMeta getFireworkMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof FireworkMeta) ? (FireworkMeta) meta : null;
	}
	
	/**
	 * @return The leather armor meta
	 * @apiNote Gets leather armor meta
	 */
	public LeatherArmorMeta getLeatherArmorMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof LeatherArmorMeta) ? (LeatherArmorMeta) meta : null;
	}
	
	/**
	 * @return The item's lore / loretext
	 * @apiNote Gets the item's lore / loretext
	 */
	public List<String> getLore() {
		ItemMeta meta = getItemMeta();
		// No lore gives null, not an empty list, so callers must check before iterating.
		if (meta == null || !meta.hasLore()) return null;
		
		return meta.getLore();
	}

	/**
	 * @return The map meta
	 * @apiNote Gets the map meta
	 */
	public MapMeta getMapMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof MapMeta) ? (MapMeta) meta : null;
	}
	
	/**
	 * @return The material name of the item's type, with proper capitalization
	 * @apiNote Gets proper capitalized name for material
	 */
	public String getMaterialName(){
		if (getType() == null) return null;
		// Example: DIAMOND_SWORD becomes "diamond sword", then "Diamond Sword".
		return WordUtils.capitalize(getType().toString().replace("_", " ").toLowerCase());
	}
	
	/**
	 * @return The item name
	 * @apiNote Gets the item's name / Display name
	 */
	public String getName() {
		ItemMeta meta = getItemMeta();
		if (meta == null || !meta.hasDisplayName()) return null;
		
		return meta.getDisplayName();
	}
	
	/**
	 * @return The potion meta
	 * @apiNote Gets potion meta
	 */
	public PotionMeta getPotionMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof PotionMeta) ? (PotionMeta) meta : null;
	}
	
	/**
	 * @return The skull meta
	 * @apiNote Gets skull item meta
	 */
	public SkullMeta getSkullMeta() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return null;
		return (meta instanceof SkullMeta) ? (SkullMeta) meta : null;
	}
	
	/**
	 * @return If the item type can take durability damage
	 * @apiNote Checks if the item can take durability damage based on type
	 */
	public boolean hasDurability() {
		if (getType() == null) return false;
		// Helmets are listed by hand rather than through isHelmet, which also counts skulls and
		// pumpkins; an elytra passes through isChestplate.
		if (isSword() || isAxe() || isHoe() || isPickaxe() || isSpade() || isChestplate() || isLeggings() || isBoots()) return true;
		if (getType() == Material.LEATHER_HELMET || getType() == Material.CHAINMAIL_HELMET || getType() == Material.IRON_HELMET || getType() == Material.GOLD_HELMET || getType() == Material.DIAMOND_HELMET) return true;
		if (getType() == Material.FISHING_ROD || getType() == Material.FLINT_AND_STEEL || getType() == Material.SHIELD || getType() == Material.SHEARS || getType() == Material.BOW) return true;
		return false;
	}
	
	/**
	 * @return If the item is a leather / chain / gold / iron / diamond helmet, chestplate, pants, or boots
	 * @apiNote Checks if the item is a leather / chain / gold / iron / diamond helmet, chestplate, pants, or boots
	 */
	public boolean isArmor() {
		if (getType() == null) return false;
		// Built on isHelmet and isChestplate, so skulls, pumpkins and elytras count as armor here.
		if (isHelmet() || isChestplate() || isLeggings() || isBoots()) return true;
		return false;
	}

	/**
	 * @return If the item is an arrow, tipped arrow, or a spectral arrow
	 * @apiNote Checks if the item is an arrow, tipped arrow, or a spectral arrow
	 */
	public boolean isArrow() {
		if (getType() == null) return false;
		if (getType() == Material.ARROW || getType() == Material.SPECTRAL_ARROW || getType() == Material.TIPPED_ARROW) return true;
		return false;
	}
	
	/**
	 * @return If the item is a wooden, stone, gold, iron, or diamond axe
	 * @apiNote Checks if the item is a wooden, stone, gold, iron, or diamond axe
	 */
	public boolean isAxe() {
		if (getType() == null) return false;
		if (getType() == Material.WOOD_AXE || getType() == Material.STONE_AXE || getType() == Material.GOLD_AXE || getType() == Material.IRON_AXE || getType() == Material.DIAMOND_AXE) return true;
		return false;
	}
	
	/**
	 * @return If the item is a leather / chain / gold / iron / diamond pair of boots
	 * @apiNote Checks if the item is a leather / chain / gold / iron / diamond pair of boots
	 */
	public boolean isBoots() {
		if (getType() == null) return false;
		if (getType() == Material.LEATHER_BOOTS || getType() == Material.CHAINMAIL_BOOTS || getType() == Material.GOLD_BOOTS || getType() == Material.IRON_BOOTS || getType() == Material.DIAMOND_BOOTS) return true;
		return false;
	}
	
	/**
	 * @return If the item is a leather / chain / gold / iron / diamond chestplate (or an elytra)
	 * @apiNote Checks if the item is a leather / chain / gold / iron / diamond chestplate (or an elytra)
	 */
	public boolean isChestplate() {
		if (getType() == null) return false;
		if (getType() == Material.LEATHER_CHESTPLATE || getType() == Material.CHAINMAIL_CHESTPLATE || getType() == Material.GOLD_CHESTPLATE || getType() == Material.IRON_CHESTPLATE || getType() == Material.DIAMOND_CHESTPLATE || getType() == Material.ELYTRA) return true;
		return false;
	}
	
	/**
	 * @return If the block is a crop (wheat, potato, carrot) block / item, or if the block is a planted crop (melon, pumpkin, sugar cane, nether warts, beetroots)
	 * @apiNote Checks if the block is a crop block / item, or if the block is a planted crop (melon, pumpkin, sugar cane, nether warts, beetroots)
	 */
	public boolean isCrop(){
		// Matches block types as well as item types; a pumpkin is a crop here and also a helmet in
		// isHelmet.
		if (getType() == null || getType() == Material.AIR) return false;
		if (getType() == Material.WHEAT || getType() == Material.POTATO || getType() == Material.CARROT || getType() == Material.SUGAR_CANE_BLOCK || getType() == Material.NETHER_STALK || getType() == Material.BEETROOT_BLOCK || getType() == Material.MELON_BLOCK || getType() == Material.PUMPKIN) return true;
		
		return false;
	}
	
	/**
	 * @return If the item is a leather / chain / gold / iron / diamond helmet or a skull (carved pumpkin counts)
	 * @apiNote Checks if the item is a leather / chain / gold / iron / diamond helmet or a skull (carved pumpkin counts)
	 */
	public boolean isHelmet() {
		if (getType() == null) return false;
		if (getType() == Material.LEATHER_HELMET || getType() == Material.CHAINMAIL_HELMET || getType() == Material.GOLD_HELMET || getType() == Material.IRON_HELMET || getType() == Material.DIAMOND_HELMET || getType() == Material.SKULL_ITEM || getType() == Material.PUMPKIN) return true;
		return false;
	}
	
	/**
	 * @return If the item is a wooden, stone, gold, iron, or diamond hoe
	 * @apiNote Checks if the item is a wooden, stone, gold, iron, or diamond hoe
	 */
	public boolean isHoe() {
		if (getType() == null) return false;
		if (getType() == Material.WOOD_HOE || getType() == Material.STONE_HOE || getType() == Material.GOLD_HOE || getType() == Material.IRON_HOE || getType() == Material.DIAMOND_HOE) return true;
		return false;
	}
	
	/**
	 * @return If the item is a leather / chain / gold / iron / diamond leggings
	 * @apiNote Checks if the item is a leather / chain / gold / iron / diamond leggings
	 */
	public boolean isLeggings() {
		if (getType() == null) return false;
		if (getType() == Material.LEATHER_LEGGINGS || getType() == Material.CHAINMAIL_LEGGINGS || getType() == Material.GOLD_LEGGINGS || getType() == Material.IRON_LEGGINGS || getType() == Material.DIAMOND_LEGGINGS) return true;
		return false;
	}
	
	/**
	 * @return If the item is an off hand item (a shield)
	 * @apiNote Checks if the item is an off hand item
	 */
	public boolean isOffhand() {
		if (getType() == null) return false;
		if (getType() == Material.SHIELD) return true;
		return false;
	}

	/**
	 * @return If the item is a stone, coal, diamond, emerald, glowing redstone, gold, iron, lapis, redstone, or nether quartz ore
	 * @apiNote Checks if the item is a stone, coal, diamond, emerald, glowing redstone, gold, iron, lapis, redstone, or nether quartz ore
	 */
	public boolean isOre() {
		if (getType() == null) return false;
		if (getType() == Material.STONE || getType() == Material.COAL_ORE || getType() == Material.DIAMOND_ORE || getType() == Material.EMERALD_ORE || getType() == Material.GLOWING_REDSTONE_ORE || getType() == Material.GOLD_ORE || getType() == Material.IRON_ORE || getType() == Material.LAPIS_ORE || getType() == Material.QUARTZ_ORE || getType() == Material.REDSTONE_ORE) return true;
		return false;
	}

	/**
	 * @return If the item is a wooden, stone, gold, iron, or diamond pickaxe
	 * @apiNote Checks if the item is a wooden, stone, gold, iron, or diamond pickaxe
	 */
	public boolean isPickaxe() {
		if (getType() == null) return false;
		if (getType() == Material.WOOD_PICKAXE || getType() == Material.STONE_PICKAXE || getType() == Material.GOLD_PICKAXE || getType() == Material.IRON_PICKAXE || getType() == Material.DIAMOND_PICKAXE) return true;
		return false;
	}
	
	/**
	 * @return If the item is any type of potion
	 * @apiNote Checks if the item is any type of potion
	 */
	public boolean isPotion(){
		if (getType() == null) return false;
		if (getType() == Material.POTION || getType() == Material.LINGERING_POTION || getType() == Material.SPLASH_POTION) return true;
		return false;
	}

	/**
	 * @return If the item is dirt, sand, gravel, grass, clay, soul sand, tilled soil, or dirt tiled into a path
	 * @apiNote Checks if the item is dirt, sand, gravel, grass, clay, soul sand, tilled soil, or dirt tiled into a path
	 */
	public boolean isSoil() {
		if (getType() == null) return false;
		if (getType() == Material.DIRT || getType() == Material.SAND || getType() == Material.GRAVEL || getType() == Material.GRASS || getType() == Material.CLAY || getType() == Material.SOUL_SAND || getType() == Material.SOIL || getType() == Material.GRASS_PATH) return true;
		return false;
	}

	/**
	 * @return If the item is a wooden, stone, gold, iron, or diamond spade
	 * @apiNote Checks if the item is a wooden, stone, gold, iron, or diamond spade
	 */
	public boolean isSpade() {
		if (getType() == null) return false;
		if (getType() == Material.WOOD_SPADE || getType() == Material.STONE_SPADE || getType() == Material.GOLD_SPADE || getType() == Material.IRON_SPADE || getType() == Material.DIAMOND_SPADE) return true;
		return false;
	}
	
	/**
	 * @return If the item is a wooden, stone, gold, iron, or diamond sword
	 * @apiNote Checks if the item is a wooden, stone, gold, iron, or diamond sword
	 */
	public boolean isSword() {
		if (getType() == null) return false;
		if (getType() == Material.WOOD_SWORD || getType() == Material.STONE_SWORD || getType() == Material.GOLD_SWORD || getType() == Material.IRON_SWORD || getType() == Material.DIAMOND_SWORD) return true;
		return false;
	}
	
	/**
	 * @return If the item is a hoe, axe, pickaxe, spade, sword, bow, fishing rod, carrot stick, shears, flint and steel, leash, compass, watch, name tag or shield
	 * @apiNote Checks if the item is a hoe, axe, pickaxe, spade, sword, bow, fishing rod, carrot stick, shears, flint and steel, leash, compass, watch, name tag or shield
	 */
	public boolean isTool(){
		if (getType() == null) return false;
		// Also counts leash, compass, watch and name tag, so this is wider than hasDurability.
		if (isHoe() || isAxe() || isPickaxe() || isSpade() || isSword() || getType() == Material.BOW || getType() == Material.FISHING_ROD || getType() == Material.CARROT_STICK || getType() == Material.SHEARS
				|| getType() == Material.FLINT_AND_STEEL || getType() == Material.LEASH || getType() == Material.COMPASS || getType() == Material.WATCH || getType() == Material.NAME_TAG || getType() == Material.SHIELD) return true;
		return false;
	}

	/**
	 * @return If the item is unbreakable
	 * @apiNote Checks if the item is set unbreakable or not
	 */
	public boolean isUnbreakable() {
		ItemMeta meta = getItemMeta();
		if (meta == null) return false;
		// Reads the flag through the Spigot view of the meta; an item with no meta reports as
		// breakable.
		return meta.spigot().isUnbreakable();
	}
	
	/**
	 * @return The same banner item with the banner patterns removed
	 * @apiNote Removes the banner patterns on the item based on index
	 */
	public EnhancedItemStack removeBannerPattern(int... indexes) {
		BannerMeta meta = getBannerMeta();
		if (meta == null || indexes == null || indexes.length == 0) return this;
		
		// From the highest index down, each once, so that a removal shifts no index still to come
		int[] sorted = indexes.clone();
		Arrays.sort(sorted);
		// Example: {1, 3, 1, 9} on five patterns sorts to {1, 1, 3, 9}; 9 is out of range, 3 and
		// then 1 are removed, and the second 1 is skipped.
		for (int i = sorted.length - 1; i >= 0; i--) {
			int index = sorted[i];
			// The bound uses the current count, and descending order keeps each later index below
			// it after every removal. A value equal to its right neighbour is a duplicate and is
			// removed only once.
			if (index >= 0 && index < meta.numberOfPatterns() && (i == sorted.length - 1 || index != sorted[i + 1])) meta.removePattern(index);
		}
		
		setItemMeta(meta);
		return this;
	}
	
	/**
	 * @return The same item with the given flags removed
	 * @apiNote Removes the given item flags from the item
	 */
	public EnhancedItemStack removeItemFlag(ItemFlag ... flags){
		// Removing a flag the item lacks changes nothing.
		ItemMeta meta = getItemMeta();
		if (meta == null) return this;
		for (ItemFlag flag : flags){
			meta.removeItemFlags(flag);
		}
		setItemMeta(meta);
		return this;
	}
	
	/**
	 * @return The same banner item with the new color set
	 * @apiNote Sets the banner's base color
	 */
	public EnhancedItemStack setBannerBaseColor(DyeColor color) {
		BannerMeta meta = getBannerMeta();
		if (meta == null) return this;
		meta.setBaseColor(color);
		setItemMeta(meta);
		return this;
	}

	
	/**
	 * @return The leather armor piece with the new color set
	 * @apiNote Sets the color of a leather armor piece
	 */
	public EnhancedItemStack setDyeColor(Color color) {
		LeatherArmorMeta meta = getLeatherArmorMeta();
		if (meta == null) return this;
		// Only leather armor changes; a banner's color is set through setBannerBaseColor.
		meta.setColor(color);
		setItemMeta(meta);
		return this;
	}

	/**
	 * @return The same item
	 * @apiNote Sets the item's lore
	 */
	public EnhancedItemStack setLore(boolean colorize, String... lore) {
		// An empty array clears the lore, the same as an empty list.
		List<String> loreList = new ArrayList<>();
		for (String line : lore) loreList.add(line);
		
		return setLore(loreList, colorize);
	}
	
	/**
	 * @return The same item
	 * @apiNote Sets the item's lore. Will convert color codes, and replace tabs with 4 spaces
	 */
	public EnhancedItemStack setLore(List<String> lore) {
		// Colorizes by default; use setLore(list, false) to keep '&' codes and tabs as written.
		return setLore(lore, true);
	}
	
	/**
	 * @return The same item
	 * @apiNote Sets the item's lore. When colorizing, converts color codes and replaces tabs with 4 spaces
	 */
	public EnhancedItemStack setLore(List<String> lore, boolean colorize) {
		ItemMeta meta = getItemMeta();
		if (meta == null) return this;
		
		// Null or empty clears the lore entirely rather than storing an empty list.
		if (lore == null || lore.isEmpty()) meta.setLore(null);
		else {
			if (colorize){
				// Copied first so the caller's list is never altered, even when it cannot be
				// modified.
				lore = new ArrayList<>(lore);
				for (int i = 0; i < lore.size(); i++){
					// Example: "&cHot\tpot" becomes "§cHot    pot". Tabs are expanded only when
					// colorizing; plain lore keeps them.
					lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)).replace("\t", "    "));
				}
			}
			
			meta.setLore(lore);
		}
		
		setItemMeta(meta);
		return this;
	}

	/**
	 * @return The same item
	 * @apiNote Sets the item's lore. Will convert color codes, and replace tabs with 4 spaces
	 */
	public EnhancedItemStack setLore(String... lore) {
		List<String> loreList = new ArrayList<>();
		for (String line : lore) loreList.add(line);
		
		return setLore(loreList, true);
	}
	
	/**
	 * @return The same item
	 * @apiNote Sets the item's name / display name. Will convert color codes
	 */
	public EnhancedItemStack setName(String name) {
		return setName(name, true);
	}
	
	/**
	 * @return The same item
	 * @apiNote Sets the item's name / display name.
	 */
	public EnhancedItemStack setName(String name, boolean colorize) {
		ItemMeta meta = getItemMeta();
		if (meta == null) return this;
		
		// Null removes the custom name.
		if (name == null) meta.setDisplayName(null);
		else {
			// Tabs are expanded whether or not colorizing, unlike lore, which expands them only
			// with colorize.
			name = name.replace("\t", "    ");
			if (colorize) name = ChatColor.translateAlternateColorCodes('&', name);
			
			meta.setDisplayName(name);
		}
		
		setItemMeta(meta);
		return this;
	}

	/**
	 * @return The same skull item with the new skull display name set
	 * @apiNote Sets the skull head display name of a skull item
	 */
	public EnhancedItemStack setSkullDisplayName(String name) {
		SkullMeta meta = getSkullMeta();
		if (meta == null) return this;
		// Sets the ordinary display name, on skull items only, with no color-code or tab handling;
		// other items are unchanged.
		meta.setDisplayName(name);
		setItemMeta(meta);
		return this;
	}
	
	/**
	 * @return The same skull item with the new skull owner set
	 * @apiNote Sets the skull head owner of a skull item
	 */
	public EnhancedItemStack setSkullOwner(String name) {
		SkullMeta meta = getSkullMeta();
		if (meta == null) return this;
		// The owner is given as a player name; non-skull items are unchanged.
		meta.setOwner(name);
		setItemMeta(meta);
		return this;
	}
	
	/**
	 * @apiNote Sets the item unbreakable / breakable
	 */
	public EnhancedItemStack setUnbreakable(boolean unbreakable) {
		ItemMeta meta = getItemMeta();
		if (meta == null) return this;
		
		meta.spigot().setUnbreakable(unbreakable);
		setItemMeta(meta);
		
		return this;
	}
	
	/**
	 * @apiNote Copies this item's amount, data, durability, meta, type and enchantments onto the given item
	 */
	public EnhancedItemStack imprint(ItemStack item) {
		// A null target does nothing. Returns this item, not the target, so chained calls keep
		// acting on the source.
		if(item == null) return this;
		
		// The type goes first, since setItemMeta fits the meta to the target's current type.
		item.setType(getType());
		item.setAmount(getAmount());
		item.setData(getData());
		item.setDurability(getDurability());
		item.setItemMeta(getItemMeta());
		
		// Replace the target's enchantments with this item's
		for(Enchantment ench : item.getEnchantments().keySet()) item.removeEnchantment(ench);
		// The unsafe add keeps levels and enchantments that the target's type would otherwise
		// refuse.
		item.addUnsafeEnchantments(getEnchantments());
		
		return this;
	}	
}

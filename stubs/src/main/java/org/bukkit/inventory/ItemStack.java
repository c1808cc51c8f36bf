// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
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
import org.bukkit.material.MaterialData;

public class ItemStack {

	private Material type;
	private int amount;
	private short durability;
	private MaterialData data;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
		this.data = new MaterialData(type, (byte) damage);
	}

	public ItemStack(ItemStack stack) {
		this(stack.getType(), stack.getAmount(), stack.getDurability());
		this.data = stack.getData();
		this.meta = stack.meta == null ? null : stack.meta.clone();
		this.enchantments.putAll(stack.enchantments);
	}

	public Material getType() {
		return type;
	}

	/** As on the server, the item's data starts anew for the new type. */
	public void setType(Material type) {
		// Unlike Bukkit, which converts an existing meta to the kind the new material takes, this
		// stub keeps the old meta unchanged.
		this.type = type;
		this.data = new MaterialData(type, (byte) 0);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public MaterialData getData() {
		return data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the item's meta, of the kind its material takes; air has none. */
	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : newMeta(type);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		this.meta = itemMeta == null ? null : itemMeta.clone();
		// This stub accepts any meta and always returns true, whereas Bukkit returns false when
		// the meta does not fit the item's material.
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new HashMap<Enchantment, Integer>(enchantments);
	}

	public int removeEnchantment(Enchantment enchantment) {
		Integer level = enchantments.remove(enchantment);
		return level == null ? 0 : level;
	}

	public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
		// This stub keeps enchantments in a map apart from the meta, so the meta copies from
		// getItemMeta never carry them; Bukkit stores an item's enchantments in its meta.
		this.enchantments.putAll(enchantments);
	}

	/** The same item, whatever the amount. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && stack.getType() == type && stack.getDurability() == durability
				&& String.valueOf(stack.getItemMeta()).equals(String.valueOf(getItemMeta()))
				&& stack.enchantments.equals(enchantments);
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability == 0 ? "" : ", damage " + durability)
				+ (meta == null ? "" : ", " + meta) + (enchantments.isEmpty() ? "" : ", " + enchantments) + "}";
	}

	private static ItemMeta newMeta(Material type) {
		switch (type) {
		case AIR:
			return null;
		case SKULL_ITEM:
			return new SkullMeta();
		case LEATHER_HELMET:
		case LEATHER_CHESTPLATE:
		case LEATHER_LEGGINGS:
		case LEATHER_BOOTS:
			return new LeatherArmorMeta();
		case BANNER:
			return new BannerMeta();
		case WRITTEN_BOOK:
		case BOOK_AND_QUILL:
			return new BookMeta();
		case POTION:
		case SPLASH_POTION:
		case LINGERING_POTION:
		case TIPPED_ARROW:
			return new PotionMeta();
		case MAP:
			return new MapMeta();
		case FIREWORK:
			return new FireworkMeta();
		case FIREWORK_CHARGE:
			return new FireworkEffectMeta();
		case ENCHANTED_BOOK:
			return new EnchantmentStorageMeta();
		case SHIELD:
		case CHEST:
		case FURNACE:
		case DISPENSER:
			return new BlockStateMeta();
		default:
			return new ItemMeta();
		}
	}
}

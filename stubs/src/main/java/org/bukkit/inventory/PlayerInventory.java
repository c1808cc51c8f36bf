// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** A player's inventory: 36 main slots (0-8 the hotbar), boots to helmet in 36-39, the off hand in 40. */
public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory() {
		super(null, InventoryType.PLAYER, 41, "container.inventory");
	}

	/**
	 * Always 0 here; on a server, the player's selected hotbar slot.
	 */
	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	/** The stack in the main hand, itself; an empty hand gives air. */
	public ItemStack getItemInMainHand() {
		return orAir(getItem(heldItemSlot));
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}

	public ItemStack getItemInOffHand() {
		return orAir(getItem(40));
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public void setHelmet(ItemStack helmet) {
		setItem(39, helmet);
	}

	private static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;

/**
 * An open inventory as the player sees it: the top inventory, then his own. Raw slots count
 * through both; in his own crafting view 5-8 are his armour and 45 his off hand.
 */
public class InventoryView {

	public static final int OUTSIDE = -999;

	private final Inventory top;
	private final PlayerInventory bottom;
	private final HumanEntity player;
	private ItemStack cursor;

	public InventoryView(Inventory top, PlayerInventory bottom, HumanEntity player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public PlayerInventory getBottomInventory() {
		return bottom;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public InventoryType getType() {
		return top.getType();
	}

	public String getTitle() {
		return top.getTitle();
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public void setCursor(ItemStack cursor) {
		this.cursor = cursor;
	}

	public Inventory getInventory(int rawSlot) {
		if (rawSlot == OUTSIDE) {
			return null;
		}
		return rawSlot < top.getSize() ? top : bottom;
	}

	public int convertSlot(int rawSlot) {
		if (rawSlot < top.getSize()) {
			return rawSlot;
		}
		int slot = rawSlot - top.getSize();
		if (getType() == InventoryType.CRAFTING) {
			if (slot < 4) {
				return 39 - slot;
			} else if (slot > 39) {
				return slot;
			}
			slot -= 4;
		}
		return slot >= 27 ? slot - 27 : slot + 9;
	}

	public SlotType getSlotType(int rawSlot) {
		if (rawSlot == OUTSIDE) {
			return SlotType.OUTSIDE;
		}
		if (rawSlot < top.getSize()) {
			if (getType() == InventoryType.CRAFTING) {
				return rawSlot == 0 ? SlotType.RESULT : SlotType.CRAFTING;
			}
			return SlotType.CONTAINER;
		}
		if (getType() == InventoryType.CRAFTING && rawSlot < 9) {
			return SlotType.ARMOR;
		}
		int slot = convertSlot(rawSlot);
		return slot < 9 || slot == 40 ? SlotType.QUICKBAR : SlotType.CONTAINER;
	}

	public ItemStack getItem(int rawSlot) {
		return rawSlot == OUTSIDE ? null : getInventory(rawSlot).getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		// OUTSIDE throws NullPointerException here; Bukkit's view drops the item at the player
		// instead.
		getInventory(rawSlot).setItem(convertSlot(rawSlot), item);
	}
}

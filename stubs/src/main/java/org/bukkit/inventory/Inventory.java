// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final ItemStack[] contents;
	private final InventoryType type;
	private final String title;
	private final List<HumanEntity> viewers = new ArrayList<HumanEntity>();

	/**
	 * The holder is ignored here; in Bukkit the inventory keeps it for getHolder.
	 */
	public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.contents = new ItemStack[size];
		this.type = type;
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = (item == null || item.getType() == Material.AIR) ? null : item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** The live list, as on the server: closing the inventory takes the viewer out of it. */
	public List<HumanEntity> getViewers() {
		return viewers;
	}

	public void addViewer(HumanEntity viewer) {
		viewers.add(viewer);
	}

	public void removeViewer(HumanEntity viewer) {
		viewers.remove(viewer);
	}

	/** Adds the items to similar stacks, then to empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			// A null item throws NullPointerException here; Bukkit's addItem rejects null with
			// IllegalArgumentException.
			int amount = items[i].getAmount();
			// Similar stacks first, then empty slots
			for (int slot = 0; slot < contents.length * 2 && amount > 0; slot++) {
				ItemStack stack = contents[slot % contents.length];
				if (slot >= contents.length && stack == null) {
					stack = new ItemStack(items[i]);
					stack.setAmount(0);
				} else if (stack == null || !stack.isSimilar(items[i])) {
					continue;
				}
				int moved = Math.min(amount, stack.getMaxStackSize() - stack.getAmount());
				if (moved > 0) {
					stack.setAmount(stack.getAmount() + moved);
					contents[slot % contents.length] = stack;
					amount -= moved;
				}
			}
			if (amount > 0) {
				ItemStack rest = new ItemStack(items[i]);
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** Takes the items from similar stacks; returns what was not there, by argument index. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				ItemStack stack = contents[slot];
				if (stack != null && stack.isSimilar(items[i])) {
					int taken = Math.min(amount, stack.getAmount());
					stack.setAmount(stack.getAmount() - taken);
					if (stack.getAmount() == 0) {
						contents[slot] = null;
					}
					amount -= taken;
				}
			}
			if (amount > 0) {
				ItemStack rest = new ItemStack(items[i]);
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}
}

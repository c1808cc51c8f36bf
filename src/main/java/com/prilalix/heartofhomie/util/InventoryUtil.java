/*
 * Inventory space checks that decide whether an amount of an item would fit. canHold first tries a
 * fast test on empty slots alone, then adds the unused room in stacks that already hold a similar
 * item. The counting helpers all scan getContents and match with isSimilar, which compares
 * everything but the amount, so type and metadata must agree.
 */
package com.prilalix.heartofhomie.util;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil
{
	public static boolean canHold(Inventory inventory, ItemStack itemStack)
	{
		// Uses the stack's own amount as the quantity to fit.
		return InventoryUtil.canHold(inventory, itemStack, itemStack.getAmount());
	}
	
	public static boolean canHold(Inventory inventory, ItemStack itemStack, int amount)
	{
		int space = 0;
		int stackSize = itemStack.getMaxStackSize();
		
		if (inventory == null || itemStack == null || itemStack.getType() == Material.AIR || amount <= 0)
		{
			return false;
		}
		// Enough empty slots for the whole amount, rounding up to full stacks.
		else if (InventoryUtil.getEmptySlots(inventory) >= ((amount + stackSize - 1) / stackSize))
		{
			return true;
		}
		
		// Each empty slot can take one full stack.
		space += (InventoryUtil.getEmptySlots(inventory)) * (stackSize);
		
		if (InventoryUtil.hasItem(inventory, itemStack))
		{
			// Room left in partial stacks is their total capacity minus what they hold. For
			// example, 2 similar stacks holding 100 items at stack size 64 give 128 - 100 = 28, so
			// with one empty slot the space is 64 + 28 = 92.
			space += (InventoryUtil.getItemStackCount(inventory, itemStack)) * stackSize - InventoryUtil.getItemCount(inventory, itemStack);
		}
		
		if (space >= amount)
		{
			return true;
		}
		
		return false;
	}
	
	public static int getEmptySlots(Inventory inventory)
	{
		int count = 0;
		
		for (ItemStack slot : inventory.getContents())
		{
			// Slots may be null or air; both count as empty.
			if ((slot == null) || (slot.getType() == Material.AIR))
			{
				count++;
			}
		}
		
		return count;
	}
	
	public static int getItemCount(Inventory inventory, ItemStack item)
	{
		int count = 0;
		
		for (ItemStack slot : inventory.getContents())
		{
			if (item.isSimilar(slot))
			{
				count += slot.getAmount();
			}
		}
		
		return count;
	}
	
	public static int getItemStackCount(Inventory inventory, ItemStack item)
	{
		int count = 0;
		
		for (ItemStack slot : inventory.getContents())
		{
			if (item.isSimilar(slot))
			{
				count += 1;
			}
		}
		
		return count;
	}
	
	public static boolean hasItem(Inventory inventory, ItemStack item)
	{
		for (ItemStack slot : inventory.getContents())
		{
			if (item.isSimilar(slot))
			{
				return true;
			}
		}
		
		return false;
	}
}

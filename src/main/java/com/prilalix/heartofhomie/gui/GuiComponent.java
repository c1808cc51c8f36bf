package com.prilalix.heartofhomie.gui;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The object a GuiFrame keeps per slot; setComponent puts its item into the frame's inventory.
 */
public interface GuiComponent {
	/** Gets the item stack for this particular interactive component. */
	public ItemStack getItemStack();
	
	/** Delegates event calls to the appropriate child function. */
	public void onInventoryClick(InventoryClickEvent event);
}

package com.prilalix.heartofhomie.gui;

import com.prilalix.heartofhomie.enhanced.EnhancedItemStack;

import org.bukkit.Material;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/** Displays only information. */
public class GuiLabel extends EnhancedItemStack implements GuiComponent {
	public GuiLabel(Material material) {
		super(material, 1);
	}
	
	public GuiLabel(Material material, int amount) {
		super(material, amount);
	}
	
	public GuiLabel(Material material, int amount, short damage) {
		super(material, amount, damage);
	}
	
	/** Returns itself since a label is both a component and an item. */
	@Override
	public ItemStack getItemStack() {
		// The label and its item are the same object; no separate stack is kept.
		return this;
	}

	/** No interaction. */
	@Override
	public void onInventoryClick(InventoryClickEvent event) {
		if (event == null)
			return;
		
		// Labels aren't buttons. Can't interact with 'em!
		event.setResult(Event.Result.DENY);
		// GuiButton calls this before dispatching, so buttons are protected in the same way.
		event.setCancelled(true);
	}
}

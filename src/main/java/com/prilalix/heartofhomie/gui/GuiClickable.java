/*
 * Declares one callback per inventory click type; GuiButton calls exactly one of them for each
 * click routed to it, chosen by the event's click type, so an implementer must define all of them,
 * even as empty methods.
 */
package com.prilalix.heartofhomie.gui;

import org.bukkit.event.inventory.InventoryClickEvent;

public interface GuiClickable {


	public void onControlDrop(InventoryClickEvent event);
	
	public void onCreative(InventoryClickEvent event);
	
	public void onDoubleClick(InventoryClickEvent event);
	
	public void onDrop(InventoryClickEvent event);
	
	public void onLeftClick(InventoryClickEvent event);
	
	public void onMiddleClick(InventoryClickEvent event);
	
	public void onNumberKeyPress(InventoryClickEvent event);
	
	public void onRightClick(InventoryClickEvent event);
	
	public void onShiftLeftClick(InventoryClickEvent event);
	
	public void onShiftRightClick(InventoryClickEvent event);
	
	public void onUnknownClick(InventoryClickEvent event);

}

/*
 * Makes an item-backed component that reacts to clicks: the label's denial is applied first, then
 * the click type picks exactly one GuiClickable handler that a subclass supplies.
 */
package com.prilalix.heartofhomie.gui;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class GuiButton extends GuiLabel implements GuiClickable {
	public GuiButton(Material material) {
		super(material, 1);
	}
	
	public GuiButton(Material material, int amount) {
		super(material, amount);
	}
	
	public GuiButton(Material material, int amount, short damage) {
		super(material, amount, damage);
	}
	
	/** Runs this button's action. */
	public abstract void run(InventoryClickEvent event);
	
	/** Delegates to the proper child command for this GUI's component item. */
	@Override
	public void onInventoryClick(InventoryClickEvent event) {
		// The event is already denied and cancelled before any handler runs, so a handler wanting
		// the normal action must undo that itself.
		super.onInventoryClick(event);
		
		switch (event.getClick()) {
		case CONTROL_DROP:
			onControlDrop(event);break;
		case CREATIVE:
			onCreative(event);break;
		case DOUBLE_CLICK:
			onDoubleClick(event);break;
		case DROP:
			onDrop(event);break;
		case LEFT:
			onLeftClick(event);break;
		case MIDDLE:
			onMiddleClick(event);break;
		case NUMBER_KEY:
			onNumberKeyPress(event);break;
		case RIGHT:
			onRightClick(event);break;
		case SHIFT_LEFT:
			onShiftLeftClick(event);break;
		case SHIFT_RIGHT:
			onShiftRightClick(event);break;
		case UNKNOWN:
			onUnknownClick(event);break;
		// Other click types reach no handler and stay cancelled.
		default:
			break;
		}
	}
}

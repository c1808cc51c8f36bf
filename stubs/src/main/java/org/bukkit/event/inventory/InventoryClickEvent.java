// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click in an open inventory view; cancelling it denies what the click would do. */
public class InventoryClickEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	private final InventoryView view;
	private final InventoryType.SlotType slotType;
	private final int rawSlot;
	private final ClickType click;
	private final InventoryAction action;
	private final int hotbarKey;
	private Result result = Result.DEFAULT;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click,
			InventoryAction action) {
		this(view, type, slot, click, action, -1);
	}

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click,
			InventoryAction action, int key) {
		this.view = view;
		this.slotType = type;
		this.rawSlot = slot;
		this.click = click;
		this.action = action;
		this.hotbarKey = key;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		return view.getInventory(rawSlot);
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		return view.convertSlot(rawSlot);
	}

	/**
	 * This stub asks the view even for a click outside the window, unlike Bukkit, which skips the
	 * view for SlotType.OUTSIDE and returns the event's own current item, null unless set.
	 */
	public ItemStack getCurrentItem() {
		return view.getItem(rawSlot);
	}

	public ClickType getClick() {
		return click;
	}

	public InventoryAction getAction() {
		return action;
	}

	public int getHotbarButton() {
		return hotbarKey;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	@Override
	public boolean isCancelled() {
		return result == Result.DENY;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.result = cancel ? Result.DENY : Result.DEFAULT;
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/** The player clicks with a hand, at the air or a block. */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	private final Action action;
	private final EquipmentSlot hand;

	/**
	 * The item is ignored here, unlike Bukkit's event, which returns it.
	 */
	public PlayerInteractEvent(Player who, Action action, ItemStack item, EquipmentSlot hand) {
		super(who);
		this.action = action;
		this.hand = hand;
		// A click at the air has no block to use: as on the server, it starts cancelled
		this.cancelled = action == Action.LEFT_CLICK_AIR || action == Action.RIGHT_CLICK_AIR;
	}

	public Action getAction() {
		return action;
	}

	public EquipmentSlot getHand() {
		return hand;
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/** The player takes from, gives to or swaps with an armour stand. */
public class PlayerArmorStandManipulateEvent extends PlayerEvent implements Cancellable {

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

	private final ItemStack playerItem;
	private final ItemStack armorStandItem;

	/**
	 * The armour stand and slot are ignored here; Bukkit's event keeps them.
	 */
	public PlayerArmorStandManipulateEvent(Player who, ArmorStand clickedEntity, ItemStack playerItem,
			ItemStack armorStandItem, EquipmentSlot slot) {
		super(who);
		this.playerItem = playerItem;
		this.armorStandItem = armorStandItem;
	}

	public ItemStack getPlayerItem() {
		return playerItem;
	}

	public ItemStack getArmorStandItem() {
		return armorStandItem;
	}
}

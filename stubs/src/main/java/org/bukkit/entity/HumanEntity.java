// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	/** The view of his own inventory, which is open when no other is. */
	private final InventoryView crafting;
	private InventoryView view;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, Location location) {
		this.name = name;
		this.location = location;
		this.crafting = new InventoryView(new Inventory(null, InventoryType.CRAFTING, 5, "Crafting"), inventory, this);
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView getOpenInventory() {
		return view == null ? crafting : view;
	}

	public InventoryView openInventory(Inventory inventory) {
		if (view != null) {
			closeInventory();
		}
		view = new InventoryView(inventory, this.inventory, this);
		inventory.addViewer(this);
		return view;
	}

	/** Closes the open inventory, his own if no other is open, and tells the plug-ins. */
	public void closeInventory() {
		InventoryView closing = getOpenInventory();
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closing));
		closing.getTopInventory().removeViewer(this);
		view = null;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}

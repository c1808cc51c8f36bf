package com.prilalix.heartofhomie.gui;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/** Generates a full GUI on the fly or statically. */
public abstract class GuiFrame {
	/**
	 * Keyed by slot index in the top inventory.
	 */
	private HashMap<Integer, GuiComponent> components;
	private Inventory inventory;
	private boolean isPersistant;
	private BukkitRunnable taskRefresh;

	public GuiFrame(String title, int rows) {
		init(title, rows);
	}

	/** Retrieves the GUI component at a specific index. */
	public GuiComponent getComponent(int index) {
		if (components == null || components.isEmpty())
			return null;
		
		return components.get(index);
	}

	/** Retrieves the backing inventory from this GUI. */
	public Inventory getInventory() {
		return inventory;
	}

	/** Retrieves the number of rows that this inventory spans. */
	public int getRows() {
		// Sizes from init are always a multiple of 9; the rounding up only matters after
		// setInventory, e.g. 5 slots reports 1 row.
		return (int) Math.ceil(getSize() / 9.0);
	}
	
	/** Gets the number of slots in this inventory. */
	public int getSize() {
		// Reads the current backing inventory, so it follows setInventory.
		return inventory.getContents().length;
	}

	/** Initializes the GuiFrame for use. */
	public void init(String title, int rows) {
		// The map is replaced before the arguments are checked, so a rejected init call still
		// clears every registered component.
		components = new HashMap<Integer, GuiComponent>();
		
		if (rows < 1 || rows > 6)
			throw new IllegalArgumentException("Sizes must be between 1 and 6 inclusively.");
		
		if (title == null || title.isEmpty())
			throw new IllegalArgumentException("A valid title must be provided.");
		
		if (title.length() > 32)
			throw new IllegalArgumentException("Titles cannot exceed 32 characters.");
		
		// No holder is given; 1 to 6 rows gives 9 to 54 slots.
		inventory = Bukkit.createInventory(null, rows * 9, title);
	}

	/** Returns true if this GuiFrame should persist after its inventory is closed. */
	public boolean isPersistant() {
		return isPersistant;
	}

	/**
	 * Called when left-clicking on the border of the inventory, such as when the
	 * mouse cursor is not hovering over the inventory.
	 */
	public abstract void onBorderLeftClick(InventoryClickEvent event);
	
	/**
	 * Called when right-clicking on the border of the inventory, such as when the
	 * mouse cursor is not hovering over the inventory.
	 */
	public abstract void onBorderRightClick(InventoryClickEvent event);

	/** Delegates event calls to the appropriate child component. */
	public void onInventoryClick(InventoryClickEvent event) {
		if (event == null)
			return;
		
		if (event.getClickedInventory() == null)
			return;
		
		// Make sure they can't take the item from the GUI.
		event.setResult(Event.Result.DENY);
		// Both the result and the cancel flag are set so the item cannot be moved.
		event.setCancelled(true);
		
		switch (event.getClick()) {
		case WINDOW_BORDER_LEFT:
			onBorderLeftClick(event);break;
		case WINDOW_BORDER_RIGHT:
			onBorderRightClick(event);break;
		default:
			// Raw slots at or above getSize() lie in the player's own inventory, find no component
			// and go to onNullClick.
			int slot = event.getRawSlot();
			GuiComponent component = getComponent(slot);
			
			if (component == null) {
				onNullClick(event);
				return;
			}
			
			component.onInventoryClick(event);
			break;
		}
	}

	/** Executes when an inventory gets closed. */
	public abstract void onInventoryClose(InventoryCloseEvent event);

	/** Executes when the clicked slot has no component. */
	public abstract void onNullClick(InventoryClickEvent event);
	
	/**
	 * Sets the frequency that the BukkitScheduler will be used and therefore how
	 * often the {@code update()} function gets run.
	 * 
	 * @param period
	 *            The number of seconds between updates. Use a number 0 or below to
	 *            stop it from running at all.
	 */
	public void schedule(JavaPlugin plugin, int period) {
		// The old timer is cancelled first, so repeated calls never leave two timers running.
		if (taskRefresh != null) {
			taskRefresh.cancel();
			taskRefresh = null;
		}

		if (period <= 0)
			return;

		taskRefresh = new BukkitRunnable() {
			public void run() {
				update();
			}
		};
		// Seconds become ticks at 20 per second, e.g. a period of 5 gives 100 ticks for both the
		// first delay and the interval; update runs on the main thread.
		taskRefresh.runTaskTimer(plugin, (period * 20), (period * 20));
	}

	/** Assigns a persistant component to the GUI. */
	public void setComponent(int index, GuiComponent component) {
		if (index < 0 || index >= getSize())
			throw new ArrayIndexOutOfBoundsException(
					"You've specified an index outside of the chest's range.");

		// Add to the hash map for lookup by slot.
		components.put(index, component);

		// Add to the internal inventory for usage.
		inventory.setItem(index, component.getItemStack());
	}
	
	/** Forcibly overwrites the backing inventory to what you specify. */
	public void setInventory(Inventory inventory) {
		// Registered components and their slot numbers are left unchanged.
		this.inventory = inventory;
	}
	
	/** Sets whether this GuiFrame should persist after its inventory is closed. */
	public void setPersistant(boolean isPersistant) {
		this.isPersistant = isPersistant;
	}
	
	/** Shows the GUI to a set of players all at once. */
	public void show(Player ... players) {
		for (Player player : players)
			show(player);
	}
	
	/** Shows the GUI to the player when executed. */
	public void show(Player player) {
		if (player == null)
			return;
		
		// Closing first makes the new view replace whatever the player had open.
		player.closeInventory();
		player.openInventory(inventory);
	}
	
	/** Called when the scheduler issues an update. */
	public abstract void update();
}

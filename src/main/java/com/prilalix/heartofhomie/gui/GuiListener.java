package com.prilalix.heartofhomie.gui;

import java.util.ArrayList;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/** Listens for events that pertain to certain {@link GuiFrame}s. */
public class GuiListener implements Listener {
	/**
	 * Registered frames; when a click matches more than one, the first in this list wins.
	 */
	private ArrayList<GuiFrame> guis;
	
	public GuiListener() {
		init();
	}
	
	public GuiListener(JavaPlugin plugin) {
		// This constructor also starts the periodic cleanup.
		init();
		schedule(plugin);
	}
	
	/** Adds a GUI to the internal arraylist. */
	public void add(GuiFrame gui) {
		if (guis == null || gui == null)
			return;
		
		guis.add(gui);
	}
	
	/** Takes a cleanup step to remove GUIs that no longer have any holders. */
	public void clean() {
		if (guis == null || guis.isEmpty())
			return;
		
		// Matches are collected first and removed afterwards, because removing while iterating
		// would throw ConcurrentModificationException.
		ArrayList<GuiFrame> toRemove = new ArrayList<GuiFrame>();
		
		for (GuiFrame gui : guis)
			if (!gui.isPersistant() && gui.getInventory().getViewers().isEmpty())
				toRemove.add(gui);
		
		guis.removeAll(toRemove);
	}
	
	public ArrayList<GuiFrame> get() {
		return guis;
	}
	
	/** Determines whether or not the specified inventory belongs to a registered GUI. */
	public boolean has(Inventory inventory) {
		for (GuiFrame gui : guis)
			if (gui.getInventory() == inventory)
				return true;
		
		return false;
	}
	
	/** Initializes the listener for usage. */
	public void init() {
		guis = new ArrayList<GuiFrame>();
	}
	
	/** Determines whether or not the specified player is viewing a GUI. */
	public boolean isOpen(HumanEntity player) {
		if (player == null)
			return false;
		
		if (guis == null || guis.isEmpty())
			return false;
		
		for (GuiFrame gui : guis) {
			try {
				if (gui == null)
					continue;
				
				for (HumanEntity entity : gui.getInventory().getViewers())
					if (entity == player)
						return true;
			} catch (Exception e) {}
		}
		
		return false;
	}
	
	/** Determines whether or not the specified player is viewing a GUI. */
	public boolean isOpen(Player player) {
		if (player == null)
			return false;
		
		// The cast selects the HumanEntity overload; without it this method would call itself
		// forever.
		return isOpen((HumanEntity) player);
	}
	
	/** Kicks all players from any GUI. */
	public void kick() {
		if (guis == null || guis.isEmpty())
			return;
		
		// A copy is iterated because closing inventories fires close events that can remove frames
		// from the list.
		for (GuiFrame gui : new ArrayList<GuiFrame>(guis))
			kick(gui);
	}
	
	/** Kicks all players from the specified GUI. */
	public void kick(GuiFrame gui) {
		if (guis == null || guis.isEmpty())
			return;
		
		if (gui == null)
			return;
		
		try {
			// The viewer list is copied because closeInventory removes the entity from it during
			// the loop.
			for (HumanEntity entity : new ArrayList<HumanEntity>(gui.getInventory().getViewers()))
				entity.closeInventory();
		} catch (Exception e) {}
	}
	
	/** Listens for a click event on a GUI in order to fire a component event. */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (guis == null || guis.isEmpty())
			return;
		
		// Frames are matched by who clicked, so clicks in a viewer's own inventory also reach the
		// frame.
		for (GuiFrame gui : guis)
			for (HumanEntity entity : gui.getInventory().getViewers())
				if (entity == event.getWhoClicked()) {
					gui.onInventoryClick(event);
					return;
				}
	}
	
	/** Listens for a close event on a GUI in order to safely remove it. */
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// An index loop is used; after removing it returns at once, so no entry is skipped.
		for (int i = 0; i < guis.size(); i++)
			if ((guis.get(i).getInventory()).equals(event.getInventory())) {
				guis.get(i).onInventoryClose(event);
				if (!guis.get(i).isPersistant())
					guis.remove(i);
				return;
			}
	}
	
	public void remove(GuiFrame gui) {
		remove(gui, false);
	}
	
	/** Removes and closes the GUI. */
	public void remove(GuiFrame gui, boolean force) {
		if (guis == null || guis.isEmpty())
			return;
		
		if (gui == null)
			return;
		
		// Persistent frames stay unless forced. Closing viewers can already unregister the frame
		// through onInventoryClose, hence the check below.
		if (gui.isPersistant() && !force)
			return;
		
		for (HumanEntity human : new ArrayList<HumanEntity>(gui.getInventory().getViewers()))
			human.closeInventory();
		
		if (!guis.contains(gui))
			return;
		
		guis.remove(gui);
	}
	
	/** Removes a GUI from the internal arraylist. */
	public void removeGui(GuiFrame gui) {
		if (guis == null || gui == null)
			return;
		
		for (int i = 0; i < guis.size(); i++)
			if (guis.get(i).equals(gui)) {
				guis.remove(i);
				return;
			}
	}
	
	/** Schedules cleanup tasks to run while the server is running. */
	public void schedule(JavaPlugin plugin) {
		if (plugin == null)
			return;
		
		// 6000 ticks is 300 seconds, five minutes at 20 ticks per second, before the first run and
		// between runs.
		new BukkitRunnable() {
			public void run() {
				clean();
			}
		}.runTaskTimer(plugin, 6000L, 6000L);
	}
}

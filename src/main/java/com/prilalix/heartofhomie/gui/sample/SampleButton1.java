/*
 * Inventory GUI button that, when left-clicked, plays one randomly chosen sound to the clicking
 * player at their own location. Every other click handler here is empty, so those clicks do
 * nothing.
 */
package com.prilalix.heartofhomie.gui.sample;

import com.prilalix.heartofhomie.gui.GuiButton;

import java.security.SecureRandom;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SampleButton1 extends GuiButton{

	/**
	 * This button plays a random sound to the player.
	 */
	public SampleButton1() {
		super(Material.WOOD_BUTTON);
		
		setName("Button Example 1");
		// The empty first and last strings put blank lines above and below the hint text.
		setLore(new String[] {"", "&7Click me to play random a sound.", ""});
	}
	
	@Override
	public void run(InventoryClickEvent event) {
		
		// Obtain a reference to the player
		Player player = (Player) event.getWhoClicked();
		
		// Play a random sound to this player
		SecureRandom random = new SecureRandom();
		// Each click picks a random index into Sound.values(); with N constants, nextInt(N)
		// returns 0 to N-1, so any sound can play. Volume and pitch are both 1.0.
		player.playSound(
				player.getLocation(), 
				Sound.values()[random.nextInt(Sound.values().length)],
				1.0f, 1.0f);
	}

	@Override
	public void onCreative(InventoryClickEvent event) { }

	@Override
	public void onControlDrop(InventoryClickEvent event) { }

	@Override
	public void onDoubleClick(InventoryClickEvent event) { }

	@Override
	public void onDrop(InventoryClickEvent event) { }

	@Override
	public void onLeftClick(InventoryClickEvent event) {
		// A plain left click is the only kind of click here that reaches run.
		this.run(event);
	}

	@Override
	public void onMiddleClick(InventoryClickEvent event) { }

	@Override
	public void onNumberKeyPress(InventoryClickEvent event) { }

	@Override
	public void onRightClick(InventoryClickEvent event) { }

	@Override
	public void onShiftLeftClick(InventoryClickEvent event) { }

	@Override
	public void onShiftRightClick(InventoryClickEvent event) { }

	@Override
	public void onUnknownClick(InventoryClickEvent event) { }
	

}

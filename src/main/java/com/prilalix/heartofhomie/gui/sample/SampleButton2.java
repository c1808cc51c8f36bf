/*
 * Inventory GUI button that, when left-clicked, shows the clicking player a red, segmented boss
 * bar with boss music. The bar then drains from full to empty over about twenty seconds and is
 * removed. The plugin passed in is kept only to schedule that repeating countdown task.
 */
package com.prilalix.heartofhomie.gui.sample;

import com.prilalix.heartofhomie.gui.GuiButton;
import com.prilalix.heartofhomie.util.BoundsUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SampleButton2 extends GuiButton {

	/**
	 * Owner of the countdown timer that run schedules.
	 */
	private final JavaPlugin plugin;

	/**
	 * This button opens a Boss Bar to the player.
	 * @param plugin The plugin to use for this button.
	 */
	public SampleButton2(final JavaPlugin plugin) {
		super(Material.STONE_BUTTON);
		this.plugin = plugin;
		
		setName("Button Example 2");
		setLore(new String[] {"", "&7Click me to open a boss bar.", ""});
	}
	
	@Override
	public void run(InventoryClickEvent event) {
		
		// Obtain a reference to the player
		Player player = (Player) event.getWhoClicked();
		
		// Open a Boss Bar
		final BossBar bar = Bukkit.createBossBar(
				ChatColor.GOLD + "Visit " +
				ChatColor.AQUA + "www.sample.example " +
				ChatColor.GOLD + "for nothing of value!",
				 BarColor.RED, BarStyle.SEGMENTED_20, BarFlag.PLAY_BOSS_MUSIC);
		// Only the clicking player sees this bar. Each click creates its own bar and its own
		// timer.
		bar.addPlayer(player);
		bar.setVisible(true);
		// The bar starts full so that twenty steps of 0.05 bring it to empty.
		bar.setProgress(1);
		
		// Have it countdown over 20 seconds
		new BukkitRunnable() {
			public void run() {
				// The task first runs after 20 ticks and then every 20 ticks after that. Each run
				// subtracts 0.05, for example 1.0 to 0.95 to 0.90, and reaches 0 on the twentieth
				// run. The result goes through BoundsUtil.clamp with bounds 0.0 and 1.0 before
				// setProgress, which rejects values outside that range.
				bar.setProgress(BoundsUtil.clamp(bar.getProgress() - 0.05, 0.0, 1.0));
				if (bar.getProgress() <= 0) {
					// Once the bar is empty, it is detached from every player and the task cancels
					// itself so it stops repeating.
					bar.removeAll();
					this.cancel();
				}
			}
		}.runTaskTimer(plugin, 20L, 20L);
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

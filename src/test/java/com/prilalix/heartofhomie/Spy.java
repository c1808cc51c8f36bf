/*
 * Records every equipment-change event that reaches this second plug-in. Each event goes into a
 * public list that the tests read and clear, and into a log line that a test searches for in the
 * output of a separate server process.
 */
package com.prilalix.heartofhomie;

import com.prilalix.heartofhomie.event.player.PlayerEquipmentChangeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Another plug-in on the server, which listens for the equipment changes HeartOfHomie calls. */
public class Spy extends JavaPlugin implements Listener {

	public final List<PlayerEquipmentChangeEvent> events = new ArrayList<PlayerEquipmentChangeEvent>();

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onEquipmentChange(PlayerEquipmentChangeEvent event) {
		events.add(event);
		// Arrays.toString gives the form "[HEAD]".
		Bukkit.getLogger().info(getName() + " received " + Arrays.toString(event.getEquipmentSlots()));
	}
}

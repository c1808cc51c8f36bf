/*
 * Main plugin class that fills in the lifecycle hooks run by HomiePlugin. init sets the message
 * prefix, creates the GUI listener and sets up the action bar and JSON message helpers. register
 * then hooks up the heartofhomie command and three listeners, this class among them. On unregister
 * the GUI listener's kick runs before the base class drops handlers and tasks. The interact
 * handler answers left clicks: with a full food bar it fires an arrow and takes food and a stick.
 */
package com.prilalix.heartofhomie;

import com.prilalix.heartofhomie.actionbar.ActionBar;
import com.prilalix.heartofhomie.addon.HomiePlugin;
import com.prilalix.heartofhomie.command.heartofhomie.Cmd_HeartOfHomie;
import com.prilalix.heartofhomie.event.player.PlayerEquipmentChangeListener;
import com.prilalix.heartofhomie.gui.GuiListener;
import com.prilalix.heartofhomie.json.JsonMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class HeartOfHomie extends HomiePlugin implements Listener {

	private GuiListener guiListener;
	
	public GuiListener getGuiListener() {
	    return guiListener;
	}

	public void init() {
		this.getMessage().setPrefix("§6[§4HoH§6]");

		// Created in init because register, run later by onEnable, registers this instance, and
		// the gui command reads it through getGuiListener.
		guiListener = new GuiListener(this);
		ActionBar.init();
		JsonMessage.init();
	}

	public void load() {
		
	}

	public void postload() {
		
	}

	public void preload() {
		
	}

	public void register() {
		PluginManager pm = Bukkit.getPluginManager();
		
		new Cmd_HeartOfHomie(this);
		pm.registerEvents(guiListener, this);
		pm.registerEvents(new PlayerEquipmentChangeListener(), this);
		pm.registerEvents(this, this);
	}

	public void save() {
		
	}

	public void schedule() {
		
	}
	
	@Override
	public void unregister() {
	    this.guiListener.kick();
	    super.unregister();
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
	    
	    Player player = event.getPlayer();
	    
	    if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
	        
	    
	        player.sendMessage("Your click was triggered.");
	        
	        // Only fires when the player has a full food bar
	        if (player.getFoodLevel() == 20) {
	            
	            Bukkit.getServer().broadcastMessage("test");
    	        
    	        Arrow arrow = player.launchProjectile(Arrow.class);
    	        arrow.setGravity(true);
    	        arrow.setShooter(player);
	            
                // Example: 20 food drops to 14; since the check needs exactly 20, further clicks
                // are refused until the bar is full again.
                player.setFoodLevel(player.getFoodLevel()-6);
                // Removes one stick if the player has one; the arrow has been launched either way.
                player.getInventory().removeItem(new ItemStack(Material.STICK, 1));
                player.updateInventory();
                
            } else {
                
                player.sendMessage("You need to eat before you do that!");
                
            }
	        
	    }
	    
	}

}

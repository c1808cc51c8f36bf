/*
 * Base plugin that maps Bukkit's enable and disable callbacks onto the SimpleDesign hooks:
 * onEnable runs init, then preload, load, postload, register and schedule, and onDisable saves
 * before unregister removes all of this plugin's listeners and scheduled tasks.
 */
package com.prilalix.heartofhomie.addon;

import com.prilalix.heartofhomie.design.SimpleDesign;
import com.prilalix.heartofhomie.message.Message;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class HomiePlugin extends JavaPlugin implements SimpleDesign {
	
	private final Message message = new Message(this.getDescription().getPrefix());
	
	public Message getMessage() {
		return message;
	}
	
	public void onDisable() {
		this.save();
		this.unregister();
	}
	
	public void onEnable() {
		this.init();
		// A hook that disables the plugin stops the later steps; init always runs.
		if (this.isEnabled()) this.preload();
		if (this.isEnabled()) this.load();
		if (this.isEnabled()) this.postload();
		if (this.isEnabled()) this.register();
		if (this.isEnabled()) this.schedule();
	}
	
	public void unregister() {
		HandlerList.unregisterAll(this);
		Bukkit.getScheduler().cancelTasks(this);
	}

}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** An online player; what his client shows is printed and kept in order. */
public class Player extends HumanEntity implements CommandSender {

	private final List<String> received = new ArrayList<String>();
	private boolean op;
	private int foodLevel = 20;
	private float exp;
	private float walkSpeed = 0.2f;

	public Player(String name, Location location) {
		super(name, location);
	}

	/** Shows a line on the player's client. */
	public void show(String kind, String text) {
		String line = kind + ": " + text;
		received.add(line);
		System.out.println("[" + getName() + "] " + line);
	}

	/** What the player's client has shown, in order. */
	public List<String> getReceived() {
		return received;
	}

	@Override
	public void sendMessage(String message) {
		show("chat", message);
	}

	/**
	 * Every permission follows op status in this stub; the server checks each permission's own
	 * grants and defaults.
	 */
	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public String getDisplayName() {
		return getName();
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float value) {
		if (value < -1 || value > 1) {
			throw new IllegalArgumentException("Speed value " + value + " is out of range (-1 to 1)");
		}
		this.walkSpeed = value;
	}

	/**
	 * Location, volume and pitch are ignored here, unlike the server.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound", sound.name());
	}

	/** The client is sent the whole inventory again; the stand-in's client always has it. */
	public void updateInventory() {
	}

	/** A game-mode change is first offered to the plug-ins, which may cancel it. */
	@Override
	public void setGameMode(GameMode mode) {
		if (mode == getGameMode()) {
			return;
		}
		PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			super.setGameMode(mode);
		}
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		InventoryView view = super.openInventory(inventory);
		show("inventory opened", inventory.getTitle() + " " + Arrays.toString(inventory.getContents()));
		return view;
	}

	@Override
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		T launched = super.launchProjectile(projectile);
		show("launched", launched.getClass().getSimpleName());
		return launched;
	}
}

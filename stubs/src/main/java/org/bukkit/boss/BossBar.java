// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/** A boss bar: each player it is added to sees it, while it is visible, and sees it change and go. */
public class BossBar {

	private final String title;
	private final List<Player> players = new ArrayList<Player>();
	private double progress = 1.0;
	private boolean visible = true;

	public BossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		this.title = title;
	}

	public void addPlayer(Player player) {
		players.add(player);
		show(player, "boss bar shown", this.toString());
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		if (progress < 0.0 || progress > 1.0) {
			throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		}
		if (progress == this.progress) {
			return;
		}
		this.progress = progress;
		for (Player player : players) {
			show(player, "boss bar changed", this.toString());
		}
	}

	public void setVisible(boolean visible) {
		// Sends nothing here; the server hides or reshows the bar at once.
		this.visible = visible;
	}

	public void removeAll() {
		for (Player player : players) {
			show(player, "boss bar removed", title);
		}
		players.clear();
	}

	private void show(Player player, String kind, String text) {
		if (visible) {
			player.show(kind, text);
		}
	}

	@Override
	public String toString() {
		return String.format("%s (%.2f)", title, progress);
	}
}

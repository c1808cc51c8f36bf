// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/** A boss bar: each player it is added to sees it, and sees it change and go. */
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
		player.show("boss bar shown", this.toString());
	}

	public List<Player> getPlayers() {
		return new ArrayList<Player>(players);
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
			player.show("boss bar changed", this.toString());
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void removeAll() {
		for (Player player : players) {
			player.show("boss bar removed", title);
		}
		players.clear();
	}

	@Override
	public String toString() {
		return String.format("%s (%.2f)", title, progress);
	}
}

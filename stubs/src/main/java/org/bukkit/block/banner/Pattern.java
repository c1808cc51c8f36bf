// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public class Pattern {

	private final DyeColor color;
	private final PatternType pattern;

	public Pattern(DyeColor color, PatternType pattern) {
		this.color = color;
		this.pattern = pattern;
	}

	@Override
	public String toString() {
		return color + " " + pattern;
	}
}

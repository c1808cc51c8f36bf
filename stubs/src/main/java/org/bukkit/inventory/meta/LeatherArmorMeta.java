// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	/** Undyed leather's colour. */
	private static final Color DEFAULT = Color.fromRGB(0xA06540);

	private Color color = DEFAULT;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color == null ? DEFAULT : color;
	}

	@Override
	protected String details() {
		return ", color=" + color;
	}
}

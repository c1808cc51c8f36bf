// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.block.banner;

public enum PatternType {
	BASE, STRIPE_TOP, STRIPE_BOTTOM, CROSS, BORDER, CREEPER, SKULL, FLOWER
}

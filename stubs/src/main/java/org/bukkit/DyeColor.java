// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK
}

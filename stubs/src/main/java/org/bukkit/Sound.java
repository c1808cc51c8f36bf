// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit;

/** A few of the server's sounds. */
public enum Sound {
	AMBIENT_CAVE, BLOCK_ANVIL_LAND, BLOCK_NOTE_PLING, ENTITY_CAT_AMBIENT, ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_YES, ENTITY_WOLF_HOWL, MUSIC_CREDITS, UI_BUTTON_CLICK
}

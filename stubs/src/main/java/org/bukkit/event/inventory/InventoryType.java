// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, FURNACE, WORKBENCH, CRAFTING, PLAYER, ANVIL;

	public enum SlotType {
		RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE
	}
}

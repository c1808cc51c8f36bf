// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Dispenser extends MaterialData {

	public Dispenser(byte data) {
		super(Material.DISPENSER, data);
	}

	/** The low three bits of the data give the face the dispenser points at. */
	public BlockFace getFacing() {
		switch (getData() & 7) {
		case 0:
			return BlockFace.DOWN;
		case 1:
			return BlockFace.UP;
		case 2:
			return BlockFace.NORTH;
		case 3:
			return BlockFace.SOUTH;
		case 4:
			return BlockFace.WEST;
		default:
			return BlockFace.EAST;
		}
	}
}

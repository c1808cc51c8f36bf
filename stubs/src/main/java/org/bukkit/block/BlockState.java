// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Dispenser;
import org.bukkit.material.MaterialData;

public class BlockState {

	private final MaterialData data;

	public BlockState(Material type, byte data) {
		this.data = (type == Material.DISPENSER) ? new Dispenser(data) : new MaterialData(type, data);
	}

	public MaterialData getData() {
		return data;
	}
}

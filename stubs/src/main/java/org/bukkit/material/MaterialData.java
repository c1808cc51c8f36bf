// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

	private final byte data;

	public MaterialData(Material type, byte data) {
		// The type is dropped here; Bukkit keeps it.
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}

// Stand-in for the Minecraft 1.12.2 server (CraftBukkit), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import net.minecraft.server.v1_12_R1.EntityPlayer;

/** An online player, with the server's side of him. */
public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name, Location location) {
		super(name, location);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}

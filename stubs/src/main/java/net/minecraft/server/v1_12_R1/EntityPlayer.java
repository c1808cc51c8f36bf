// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		this.playerConnection = new PlayerConnection(player);
	}
}

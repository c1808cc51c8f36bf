// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

/** A packet the server sends to a player's client. */
public interface Packet {

	/** What the client does with it. */
	public void handle(Player client);
}

// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

/** A chat component for the client to show: position 2 is the action bar, else chat. */
public class PacketPlayOutChat implements Packet {

	private final IChatBaseComponent component;
	private final byte position;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this(component, (byte) 1);
	}

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.component = component;
		this.position = position;
	}

	@Override
	public void handle(Player client) {
		client.show(position == 2 ? "action bar" : "json chat", component.getText());
	}
}

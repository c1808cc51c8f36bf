// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

/** A tag that holds other tags. */
public abstract class NBTBase {

	/** A deep copy. */
	public abstract NBTBase clone();
}

// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private final List<NBTBase> list = new ArrayList<NBTBase>();

	public void add(NBTBase tag) {
		list.add(tag);
	}

	public int size() {
		return list.size();
	}

	public NBTTagCompound get(int i) {
		// Unlike the server, an out-of-range index throws.
		return list.get(i) instanceof NBTTagCompound ? (NBTTagCompound) list.get(i) : new NBTTagCompound();
	}

	@Override
	public NBTTagList clone() {
		NBTTagList clone = new NBTTagList();
		for (NBTBase tag : list) {
			clone.add(tag.clone());
		}
		return clone;
	}

	@Override
	public String toString() {
		return list.toString();
	}
}

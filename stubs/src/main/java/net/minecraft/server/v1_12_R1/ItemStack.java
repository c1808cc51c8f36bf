// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

/** The server's item: the Bukkit item it was made from, and its NBT tag. */
public class ItemStack {

	private final org.bukkit.inventory.ItemStack item;
	private NBTTagCompound tag;

	/**
	 * The server's ItemStack wraps no Bukkit item.
	 */
	public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
		this.item = item;
		this.tag = tag;
	}

	public org.bukkit.inventory.ItemStack getItem() {
		return item;
	}

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}

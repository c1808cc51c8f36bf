// Stand-in for the Minecraft 1.12.2 server (CraftBukkit), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

/** Copies items between Bukkit and the server; the NBT tags travel in the Bukkit item's meta. */
public final class CraftItemStack {

	/** The server's copy of the item; null for no item or air. */
	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
		if (original == null || original.getType() == Material.AIR) {
			return null;
		}
		NBTTagCompound tag = original.hasItemMeta() ? original.getItemMeta().unhandledTags : null;
		return new net.minecraft.server.v1_12_R1.ItemStack(new ItemStack(original), tag == null ? null : tag.clone());
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack original) {
		ItemStack copy = new ItemStack(original.getItem());
		ItemMeta meta = copy.getItemMeta();
		meta.unhandledTags = original.hasTag() ? original.getTag().clone() : null;
		copy.setItemMeta(meta);
		return copy;
	}
}

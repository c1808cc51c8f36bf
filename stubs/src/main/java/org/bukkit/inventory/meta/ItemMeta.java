// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

/** An item's meta: each ItemStack hands out copies of it. */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;
	/** The item's other NBT tags, which CraftItemStack carries to and from the server's items. */
	public NBTTagCompound unhandledTags;

	public class Spigot {

		public boolean isUnbreakable() {
			return unbreakable;
		}

		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public boolean hasDisplayName() {
		// An empty name counts here, unlike Bukkit's hasDisplayName.
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public boolean hasLore() {
		// An empty lore list counts here, unlike Bukkit's hasLore.
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.add(flag);
		}
	}

	public void removeItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.remove(flag);
		}
	}

	public boolean hasItemFlag(ItemFlag flag) {
		return flags.contains(flag);
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta clone = (ItemMeta) super.clone();
			clone.setLore(lore);
			clone.flags = EnumSet.copyOf(flags);
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		String text = (displayName == null ? "" : ", name=" + displayName) + (lore == null ? "" : ", lore=" + lore)
				+ (flags.isEmpty() ? "" : ", flags=" + flags) + (unbreakable ? ", unbreakable" : "")
				+ (unhandledTags == null ? "" : ", tags=" + unhandledTags) + details();
		return getClass().getSimpleName() + "{" + text.replaceFirst("^, ", "") + "}";
	}

	/** What a kind of meta adds to the description, after a comma. */
	protected String details() {
		return "";
	}
}

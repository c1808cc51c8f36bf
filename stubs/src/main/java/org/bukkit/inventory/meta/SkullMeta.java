// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		// Always true here; Bukkit refuses names over 16.
		this.owner = owner;
		return true;
	}

	@Override
	protected String details() {
		return owner == null ? "" : ", owner=" + owner;
	}
}

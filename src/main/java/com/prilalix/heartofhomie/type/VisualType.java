/*
 * Extends Type with an item icon for showing the kind visually.
 */
package com.prilalix.heartofhomie.type;

import org.bukkit.inventory.ItemStack;

public interface VisualType extends Type
{
	public ItemStack getIcon();
}

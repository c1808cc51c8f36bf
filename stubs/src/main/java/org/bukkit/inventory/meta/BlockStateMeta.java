// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory.meta;

/** The meta kind of its items; the plug-in only tells it apart. */
public class BlockStateMeta extends ItemMeta {
}

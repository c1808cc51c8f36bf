// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.potion;

/** A few of the server's potion effect types. */
public class PotionEffectType {

	public static final PotionEffectType SPEED = new PotionEffectType();
	public static final PotionEffectType REGENERATION = new PotionEffectType();
	public static final PotionEffectType POISON = new PotionEffectType();

	private PotionEffectType() {
	}
}

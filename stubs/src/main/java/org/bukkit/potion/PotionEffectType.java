// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.potion;

/** A few of the server's potion effect types. */
public class PotionEffectType {

	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
	public static final PotionEffectType POISON = new PotionEffectType("POISON");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {

	private double health = 20;
	private double maxHealth = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
		}
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		if (health <= 0) {
			throw new IllegalArgumentException("Max health must be greater than 0");
		}
		this.maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// Each call replaces any effect of the same type and returns true; Bukkit's one-argument
		// form keeps an effect already present and returns false.
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/** Launches a projectile from where the entity stands, into its world. */
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		T launched;
		try {
			launched = projectile.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot launch " + projectile, e);
		}
		// The projectile starts at the entity's feet with no velocity, unlike the server, which
		// launches it from the eyes along the view direction.
		launched.location = getLocation();
		launched.setShooter(this);
		getWorld().addEntity(launched);
		return launched;
	}
}

/*
 * Null-tolerant helpers for reading potion effects and setting health on living entities. The
 * amplifier and duration readers build on getPotionEffect and return -1 when the entity is null or
 * lacks the effect, which keeps amplifier 0 distinguishable from no effect.
 */
package com.prilalix.heartofhomie.util;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EntityUtil
{
	public static PotionEffect getPotionEffect(LivingEntity entity, PotionEffectType type)
	{
		if (entity == null)
		{
			return null;
		}
		
		// The quick check runs first, so the loop over active effects only runs when a match
		// exists.
		if (!entity.hasPotionEffect(type))
		{
			return null;
		}
		
		for (PotionEffect potion : entity.getActivePotionEffects())
		{
			if (potion.getType().equals(type))
			{
				return potion;
			}
		}
		
		return null;
	}
	
	public static int getPotionEffectAmplifier(LivingEntity entity, PotionEffectType type)
	{
		PotionEffect potion = EntityUtil.getPotionEffect(entity, type);
		
		if (potion == null)
		{
			// -1 marks a missing effect, distinct from amplifier 0, which is the first level.
			return -1;
		}
		
		return potion.getAmplifier();
	}
	
	public static int getPotionEffectDuration(LivingEntity entity, PotionEffectType type)
	{
		PotionEffect potion = EntityUtil.getPotionEffect(entity, type);
		
		if (potion == null)
		{
			return -1;
		}
		
		return potion.getDuration();
	}
	
	public static boolean hasPotionEffect(LivingEntity entity, PotionEffectType type)
	{
		if (entity == null)
		{
			return false;
		}
		
		return entity.hasPotionEffect(type);
	}
	
	public static void setHealth(LivingEntity entity, double health)
	{
		if (entity == null)
		{
			return;
		}
		
		// Requested health is bounded between 0 and the entity's current maximum before it is
		// applied.
		entity.setHealth(BoundsUtil.clamp(health, 0.0, entity.getMaxHealth()));
	}
	
	public static void setMaxHealth(LivingEntity entity, double health)
	{
		if (entity == null)
		{
			return;
		}
		
		entity.setMaxHealth(BoundsUtil.clamp(health, 0.0, health));
	}
}

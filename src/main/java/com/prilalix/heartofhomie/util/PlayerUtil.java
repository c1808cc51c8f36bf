/*
 * Null-tolerant setters for a player's experience bar, food level and walking speed, each bounding
 * the value before it is set.
 */
package com.prilalix.heartofhomie.util;

import org.bukkit.entity.Player;

public class PlayerUtil
{
	public static void setExperience(Player player, int experience, int maxExperience)
	{
		if (player == null)
		{
			return;
		}
		
		// The bar shows a fraction, so 50 of 200 sets 0.25; the upper bound of 0.99 keeps it below
		// full.
		player.setExp(BoundsUtil.clamp((float) experience / maxExperience, 0f, 0.99f));
	}
	
	public static void setFoodLevel(Player player, int foodLevel)
	{
		if (player == null)
		{
			return;
		}
		
		// Food levels are kept between 0 and 20.
		player.setFoodLevel(BoundsUtil.clamp(foodLevel, 0, 20));
	}
	
	public static void setWalkingSpeed(Player player, float speed)
	{
		if (player == null)
		{
			return;
		}
		
		if (speed < 0f)
		{
			speed = 0f;
		}
		
		player.setWalkSpeed(speed);
	}
}

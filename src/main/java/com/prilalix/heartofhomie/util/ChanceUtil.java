/*
 * Random yes/no rolls; each call creates a new Random.
 */
package com.prilalix.heartofhomie.util;

import java.util.Random;

public class ChanceUtil
{
	public static boolean percentChance(int chance)
	{
		if (chance == 0)
		{
			return false;
		}
		
		if (chance == 100)
		{
			return true;
		}
		
		// nextInt gives 0 to 99, so the roll is 1 to 100; a chance of 30 passes on 30 of those 100
		// values.
		if ((new Random()).nextInt(100) + 1 <= chance)
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean rollDice(int sides)
	{
		// True with probability 1 in sides, for example 1 in 6.
		if ((new Random().nextInt(sides)) == 0)
		{
			return true;
		}
		
		return false;
	}
}

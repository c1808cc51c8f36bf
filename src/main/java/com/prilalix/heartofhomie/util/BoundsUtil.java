/*
 * Clamps a value into min..max for doubles, floats and ints; clamp(5, 0, 3) gives 3, and when min
 * exceeds max, min wins.
 */
package com.prilalix.heartofhomie.util;

public class BoundsUtil
{
	public static double clamp(double value, double min, double max)
	{
		return Math.max(min, Math.min(max, value));
	}
	
	public static float clamp(float value, float min, float max)
	{
		return Math.max(min, Math.min(max, value));
	}
	
	public static int clamp(int value, int min, int max)
	{
		return Math.max(min, Math.min(max, value));
	}
}

package com.prilalix.heartofhomie.util;

public class AngleUtil
{
	/**
	 * Tests whether angle lies within variability degrees either side of orientation. Example:
	 * orientation 10 and variability 20 give bounds 350 and 30, so 355 passes.
	 */
	public static boolean isWithinAngle(double angle, double orientation, double variability)
	{
		angle %= 360;
		
		while (angle < 0)
		{
			angle += 360;
		}
		
		while (orientation < 0)
		{
			orientation += 360;
		}
		
		double lowerBound = (orientation - variability + ((orientation < variability) ? 360 : 0)) % 360;
		double upperBound = (orientation + variability) % 360;
		
		// When the range wraps around 0 degrees the lower bound is greater than the upper bound.
		return (lowerBound < upperBound) ? ((angle >= lowerBound) && (angle <= upperBound)) : ((angle >= lowerBound) || (angle <= upperBound));
	}
}

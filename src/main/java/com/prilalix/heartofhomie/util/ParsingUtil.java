/*
 * Converts between Roman numerals and ints and parses numbers from chat text. parseArabicNumeral
 * reads a Roman numeral into an int after a character check, and parseRomanNumeral writes an int
 * as a Roman numeral. The int and long parsers return a fallback value instead of throwing.
 */
package com.prilalix.heartofhomie.util;

import org.bukkit.ChatColor;

public class ParsingUtil
{
	public static int parseArabicNumeral(String romanNumeral)
	{
		int value = 0;
		int lastDigit = 0;
		int currentDigit = 0;
		
		if (romanNumeral == null || romanNumeral.isEmpty())
		{
			return 0;
		}
		
		// Only the letters are checked, not their order, so any string made of I, V, X, L, C, D
		// and M is accepted and summed.
		if (!ParsingUtil.isValidRomanNumeral(romanNumeral))
		{
			return 0;
		}
		
		for (int i = 0; i < romanNumeral.length(); i++)
		{
			// The character check guarantees that each letter matches one case, so every iteration
			// sets currentDigit.
			switch (romanNumeral.charAt(i))
			{
				case 'C':
					currentDigit = 100;
					break;
				
				case 'D':
					currentDigit = 500;
					break;
				
				case 'I':
					currentDigit = 1;
					break;
				
				case 'L':
					currentDigit = 50;
					break;
				
				case 'M':
					currentDigit = 1000;
					break;
				
				case 'V':
					currentDigit = 5;
					break;
				
				case 'X':
					currentDigit = 10;
					break;
			}
			
			// Subtractive notation: the smaller preceding digit was already added, so take it back out.
			if (lastDigit < currentDigit && lastDigit != 0)
			{
				currentDigit -= lastDigit;
				value -= lastDigit;
				value += currentDigit;
				lastDigit = currentDigit;
				currentDigit = 0;
			}
			else
			{
				lastDigit = currentDigit;
				value += currentDigit;
				currentDigit = 0;
			}
		}
		
		return value;
	}
	
	public static int parseInt(String string)
	{
		return ParsingUtil.parseInt(string, 0);
	}
	
	public static int parseInt(String string, int defaultValue)
	{
		if (string == null || string.length() == 0)
		{
			return defaultValue;
		}
		
		// Colour codes and percent signs are removed, so a value like "50%" parses as 50; anything
		// still unparseable, including overflow, returns the default.
		string = ChatColor.stripColor(string);
		string = string.replace("%", "");
		try
		{
			return Integer.parseInt(string);
		}
		catch (NumberFormatException numberFormatException)
		{
			return defaultValue;
		}
	}
	
	public static long parseLong(String string)
	{
		return ParsingUtil.parseLong(string, 0);
	}
	
	public static long parseLong(String string, int defaultValue)
	{
		if (string == null || string.length() == 0)
		{
			return defaultValue;
		}
		
		string = ChatColor.stripColor(string);
		string = string.replace("%", "");
		try
		{
			return Long.parseLong(string);
		}
		catch (NumberFormatException numberFormatException)
		{
			return defaultValue;
		}
	}
	
	/**
	 * Greedy conversion: the paired tables list values with their symbols from largest to
	 * smallest, including the subtractive pairs, and each value is taken as often as it fits. For
	 * 14 that gives X, then IV.
	 */
	public static String parseRomanNumeral(int n)
	{
		String[] symbol = {
				"M",
				"CM",
				"D",
				"CD",
				"C",
				"XC",
				"L",
				"XL",
				"X",
				"IX",
				"V",
				"IV",
				"I"
			};
		int[] value = {
				1000,
				900,
				500,
				400,
				100,
				90,
				50,
				40,
				10,
				9,
				5,
				4,
				1
			};
		
		String roman = "";
		// Negative input becomes 0, which returns an empty string.
		n = Math.max(Math.min(n, Integer.MAX_VALUE), 0);
		
		if (n == 0)
		{
			return "";
		}
		
		for (int i = 0; i < value.length; i++)
		{
			while (n >= value[i])
			{
				roman += symbol[i];
				n -= value[i];
			}
		}
		
		return roman;
	}
	
	private static boolean isValidRomanNumeral(String romanNumeral)
	{
		for (char letter : romanNumeral.toCharArray())
		{
			if ((letter != 'I') && (letter != 'V') && (letter != 'X') && (letter != 'L') && (letter != 'C') && (letter != 'D') && (letter != 'M'))
			{
				return false;
			}
		}
		
		return true;
	}
}

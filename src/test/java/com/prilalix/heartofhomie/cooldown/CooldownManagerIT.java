/*
 * Sets cooldowns with an int, a long and a double of seconds, and one with a unit, then checks the
 * remaining time, which is in milliseconds unless a unit is given.
 */
package com.prilalix.heartofhomie.cooldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Cooldowns by key, and the time left in any unit. */
public class CooldownManagerIT {

	@Test
	public void cooldownsRunOutAfterTheirDuration() {
		CooldownManager cooldowns = new CooldownManager();
		cooldowns.setCooldown("seconds", 10);
		cooldowns.setCooldown("long", 2L);
		// A cooldown of 0.5 seconds has at most 500 milliseconds left.
		cooldowns.setCooldown("half", 0.5);
		// A cooldown that ended a second ago is over and reports 0, as does a key that was never
		// set.
		cooldowns.setCooldown("past", -1, TimeUnit.SECONDS);

		assertTrue(cooldowns.onCooldown("seconds"));
		assertTrue(cooldowns.getRemainingTime("seconds", TimeUnit.SECONDS) >= 9);
		assertTrue(cooldowns.getRemainingTime("seconds") > 9000 && cooldowns.getRemainingTime("seconds") <= 10000);
		assertTrue(cooldowns.getRemainingTime("long") > 1000 && cooldowns.getRemainingTime("long") <= 2000);
		assertTrue(cooldowns.getRemainingTime("half") > 0 && cooldowns.getRemainingTime("half") <= 500);
		assertFalse(cooldowns.onCooldown("past"));
		assertEquals(0, cooldowns.getRemainingTime("past"));
		assertFalse(cooldowns.onCooldown("unknown"));
		assertEquals(0, cooldowns.getRemainingTime("unknown", TimeUnit.MINUTES));
	}
}

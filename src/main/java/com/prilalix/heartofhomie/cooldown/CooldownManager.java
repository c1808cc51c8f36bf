package com.prilalix.heartofhomie.cooldown;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The CooldownManager class helps to manage cooldowns for plugins. It is able to check if a cooldown
 * is currently on, it can set a new cooldown, it can get the remaining time for a cooldown.
 * 
 */
public class CooldownManager {
    /**
     * Maps each key to an absolute expiry time in epoch milliseconds, not to a duration. Expired
     * entries are never removed; they stay until overwritten.
     */
    private final HashMap<String, Long> cooldowns = new HashMap<String, Long>();

    /**
     * Gets the remaining time, in milliseconds, of the cooldown associated to the
     * key argument. Returns 0 if there is no cooldown associated to the key.
     * 
     * @param key the key the cooldown is stored under
     * @return The remaining time in milliseconds of the cooldown
     */
    public long getRemainingTime(final String key) {
        return this.getRemainingTime(key, TimeUnit.MILLISECONDS);
    }

    /**
     * Gets the remaining time, in the specified time unit, of the cooldown associated to the
     * key argument. Returns 0 if there is no cooldown associated to the key.
     * 
     * @param key the key the cooldown is attached to
     * @param timeUnit the TimeUnit to convert the time to
     * @return The remaining time in the matching TimeUnit
     */
    public long getRemainingTime(final String key, final TimeUnit timeUnit) {
        if (!this.onCooldown(key)) {
            return 0L;
        }
        // The remaining time is converted with truncation. For example, an expiry of 10500 ms at a
        // current time of 10000 ms gives 500 milliseconds, but 0 seconds.
        return timeUnit.convert(this.cooldowns.get(key) - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Returns whether or not the key specified is currently on cooldown. If no cooldown is
     * associated to the key specified, then it will return false.
     * 
     * @param key The cooldown set with that key
     * @return True if the cooldown is still active, otherwise false
     */
    public boolean onCooldown(final String key) {
        if (!this.cooldowns.containsKey(key)) {
            return false;
        }

        // The comparison is strict, so at the exact expiry millisecond the cooldown already counts
        // as over.
        if (this.cooldowns.get(key) > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a cooldown associated to the specified key for the duration, in seconds, specified
     *
     * @param key the key to associate the cooldown to
     * @param duration The time in seconds for the cooldown
     */
    public void setCooldown(final String key, final double duration) {
        // Converts fractional seconds, truncating toward zero. For example, 1.25 becomes 1250 ms,
        // and anything under 1 ms becomes 0.
        this.setCooldown(key, (long) (duration * 1000), TimeUnit.MILLISECONDS);
    }

    /**
     * Sets a cooldown associated to the specified key for the duration, in seconds, specified
     *
     * @param key the key to associate the cooldown to
     * @param duration The time in seconds for the cooldown
     */
    public void setCooldown(final String key, final int duration) {
        this.setCooldown(key, duration, TimeUnit.SECONDS);
    }

    /**
     * Sets a cooldown associated to the specified key for the duration, in seconds, specified
     *
     * @param key the key to associate the cooldown to
     * @param duration The time in seconds for the cooldown
     */
    public void setCooldown(final String key, final long duration) {
        this.setCooldown(key, duration, TimeUnit.SECONDS);
    }

    /**
     * Sets a cooldown associated to the specified key for the duration and interval specified
     *
     * @param key the key to associate the cooldown to
     * @param duration The time for the cooldown, in the given TimeUnit
     * @param timeUnit the TimeUnit of the duration
     */
    public void setCooldown(final String key, final long duration, final TimeUnit timeUnit) {
        // Overwrites any existing cooldown for the key, whether the new one is longer or shorter.
        // A zero or negative duration leaves the key off cooldown immediately.
        this.cooldowns.put(key, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(duration, timeUnit));
    }

}

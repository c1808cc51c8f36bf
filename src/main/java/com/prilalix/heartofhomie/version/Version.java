/*
 * Holds a three-part version number, read from the running server's Bukkit version string and
 * exposed only through getters.
 */
package com.prilalix.heartofhomie.version;

import org.bukkit.Bukkit;

public class Version {

	private final int major;
	private final int minor;
	private final int release;

	public Version(int major, int minor, int release) {
		this.major = major;
		this.minor = minor;
		this.release = release;
	}

	/**
	 * Parses the server's Bukkit version, such as "1.12.2-R0.1-SNAPSHOT".
	 * A missing release number is 0.
	 */
	public static Version getBukkitVersion() {
		// "1.12.2-R0.1-SNAPSHOT" keeps "1.12.2" before the first dash and splits it into 1, 12 and
		// 2; a part that is not a number throws NumberFormatException.
		String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
		int release = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;

		return new Version(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), release);
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getRelease() {
		return release;
	}

}

// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit;

public final class Color {

	public static final Color RED = fromRGB(0xFF0000);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int rgb) {
		if ((rgb >> 24) != 0) {
			throw new IllegalArgumentException("Extraneous data in: " + rgb);
		}
		return new Color(rgb);
	}

	@Override
	public String toString() {
		return String.format("Color:[rgb0x%06X]", rgb);
	}
}

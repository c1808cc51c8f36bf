// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit;

public class Location implements Cloneable {

	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}

// Stand-in for the 1.16.5 server class org.bukkit.Location.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {

	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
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

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public double distance(Location other) {
		if (world == null || other.world != world) {
			throw new IllegalArgumentException("Cannot measure distance between worlds");
		}
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	/**
	 * Skips Bukkit's check that both locations share a world.
	 */
	public Location subtract(Location other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
		return this;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public Location setDirection(Vector direction) {
		double horizontal = Math.sqrt(direction.getX() * direction.getX() + direction.getZ() * direction.getZ());
		if (horizontal > 0) {
			// Yaw falls in -180 to 180 here; Bukkit wraps it into 0 to 360.
			yaw = (float) Math.toDegrees(Math.atan2(-direction.getX(), direction.getZ()));
		}
		pitch = (float) Math.toDegrees(Math.atan2(-direction.getY(), horizontal));
		return this;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}
}

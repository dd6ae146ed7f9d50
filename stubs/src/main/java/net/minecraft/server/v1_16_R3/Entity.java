// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.Entity.
package net.minecraft.server.v1_16_R3;

public abstract class Entity {

	private static int entityCount;

	private final int id = ++entityCount;
	private final DataWatcher datawatcher = new DataWatcher();
	private double locX;
	private double locY;
	private double locZ;

	/**
	 * Ignores world, which the server's entity keeps.
	 */
	public Entity(World world) {
	}

	public int getId() {
		return id;
	}

	public DataWatcher getDataWatcher() {
		return datawatcher;
	}

	public double locX() {
		return locX;
	}

	public double locY() {
		return locY;
	}

	public double locZ() {
		return locZ;
	}

	/**
	 * Ignores yaw and pitch, which the server's entity stores.
	 */
	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		this.locX = x;
		this.locY = y;
		this.locZ = z;
	}

	public void setInvisible(boolean invisible) {
		datawatcher.set("invisible", invisible);
	}

	public void setNoGravity(boolean noGravity) {
		datawatcher.set("noGravity", noGravity);
	}

	public void setCustomName(IChatBaseComponent name) {
		datawatcher.set("customName", name);
	}

	public void setCustomNameVisible(boolean visible) {
		datawatcher.set("customNameVisible", visible);
	}

	public void setPose(EntityPose pose) {
		datawatcher.set("pose", pose);
	}
}

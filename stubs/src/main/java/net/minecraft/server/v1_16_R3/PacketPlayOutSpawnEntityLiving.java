// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet<PacketListener> {

	private final int id;
	private final double x;
	private final double y;
	private final double z;

	/**
	 * Leaves out type, UUID, rotation and velocity.
	 */
	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		this.id = entity.getId();
		this.x = entity.locX();
		this.y = entity.locY();
		this.z = entity.locZ();
	}
}

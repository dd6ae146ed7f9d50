// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutEntityHeadRotation.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityHeadRotation implements Packet<PacketListener> {

	private final int id;
	private final byte yaw;

	public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) {
		this.id = entity.getId();
		this.yaw = yaw;
	}
}

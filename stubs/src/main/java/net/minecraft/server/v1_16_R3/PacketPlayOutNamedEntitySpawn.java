// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutNamedEntitySpawn.
package net.minecraft.server.v1_16_R3;

import java.util.UUID;

public class PacketPlayOutNamedEntitySpawn implements Packet<PacketListener> {

	private final int id;
	private final UUID uuid;
	private final double x;
	private final double y;
	private final double z;

	/**
	 * Omits the yaw and pitch the server's packet carries.
	 */
	public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
		this.id = entity.getId();
		this.uuid = entity.getProfile().getId();
		this.x = entity.locX();
		this.y = entity.locY();
		this.z = entity.locZ();
	}
}

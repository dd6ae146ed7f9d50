// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutEntity.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntity implements Packet<PacketListener> {

	public static class PacketPlayOutEntityLook extends PacketPlayOutEntity {

		private final int id;
		private final byte yaw;
		private final byte pitch;
		private final boolean onGround;

		public PacketPlayOutEntityLook(int id, byte yaw, byte pitch, boolean onGround) {
			this.id = id;
			this.yaw = yaw;
			this.pitch = pitch;
			this.onGround = onGround;
		}
	}
}

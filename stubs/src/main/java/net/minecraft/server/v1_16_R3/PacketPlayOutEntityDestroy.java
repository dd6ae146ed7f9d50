// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityDestroy implements Packet<PacketListener> {

	private final int[] ids;

	public PacketPlayOutEntityDestroy(int... ids) {
		this.ids = ids;
	}
}

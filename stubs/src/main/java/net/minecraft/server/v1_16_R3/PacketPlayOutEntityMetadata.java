// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityMetadata implements Packet<PacketListener> {

	private final int id;
	private final String metadata;

	/**
	 * Ignores all and keeps every value as text.
	 */
	public PacketPlayOutEntityMetadata(int id, DataWatcher dataWatcher, boolean all) {
		this.id = id;
		this.metadata = dataWatcher.toString();
	}
}

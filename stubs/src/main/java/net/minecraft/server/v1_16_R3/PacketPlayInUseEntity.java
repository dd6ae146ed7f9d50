// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayInUseEntity.
package net.minecraft.server.v1_16_R3;

public class PacketPlayInUseEntity implements Packet<PacketListener> {

	public enum EnumEntityUseAction {
		INTERACT, ATTACK, INTERACT_AT
	}

	private int a;
	private EnumEntityUseAction action;

	public PacketPlayInUseEntity(int entityId, EnumEntityUseAction action) {
		this.a = entityId;
		this.action = action;
	}
}

// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

public class PacketPlayOutPlayerInfo implements Packet<PacketListener> {

	public enum EnumPlayerInfoAction {
		ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
	}

	private final EnumPlayerInfoAction action;
	private final List<GameProfile> profiles = new ArrayList<GameProfile>();

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		this.action = action;
		for (EntityPlayer player : players) {
			// Keeps only each profile, dropping latency, game mode and display name.
			profiles.add(player.getProfile());
		}
	}
}

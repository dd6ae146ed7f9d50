// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.PlayerConnection.
package net.minecraft.server.v1_16_R3;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class PlayerConnection {

	private final MinecraftServer minecraftServer;
	private final EntityPlayer player;
	public NetworkManager networkManager;

	public PlayerConnection(MinecraftServer minecraftServer, NetworkManager networkManager, EntityPlayer player) {
		this.minecraftServer = minecraftServer;
		this.networkManager = networkManager;
		this.player = player;
	}

	/**
	 * Logs the packet's own non-static fields, not inherited ones, instead of writing to the
	 * network.
	 */
	public void sendPacket(Packet<?> packet) {
		StringBuilder line = new StringBuilder(packet.getClass().getSimpleName());
		for (Field field : packet.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				try {
					Object value = field.get(packet);
					line.append(' ').append(field.getName()).append('=').append(value instanceof int[] ? Arrays.toString((int[]) value) : value);
				} catch (IllegalAccessException exception) {
					throw new IllegalStateException(exception);
				}
			}
		}
		minecraftServer.server.log("[" + player.getProfile().getName() + "] <- " + line);
	}
}

// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.EntityPlayer.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {

	public PlayerConnection playerConnection;

	/**
	 * Server and manager are ignored here.
	 */
	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
		super(world, profile);
	}
}

// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.EntityHuman.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {

	private final GameProfile profile;

	public EntityHuman(World world, GameProfile profile) {
		super(world);
		this.profile = profile;
	}

	public GameProfile getProfile() {
		return profile;
	}
}

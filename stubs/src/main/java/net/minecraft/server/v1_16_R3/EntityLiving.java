// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.EntityLiving.
package net.minecraft.server.v1_16_R3;

public abstract class EntityLiving extends Entity {

	public EntityLiving(World world) {
		super(world);
	}
}

// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.EntityArmorStand.
package net.minecraft.server.v1_16_R3;

public class EntityArmorStand extends EntityLiving {

	public EntityArmorStand(World world, double x, double y, double z) {
		super(world);
		setLocation(x, y, z, 0, 0);
	}

	public void setSmall(boolean small) {
		getDataWatcher().set("small", small);
	}

	public void setMarker(boolean marker) {
		getDataWatcher().set("marker", marker);
	}
}

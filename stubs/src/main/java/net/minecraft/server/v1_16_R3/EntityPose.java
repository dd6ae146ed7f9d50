// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.EntityPose.
package net.minecraft.server.v1_16_R3;

public enum EntityPose {
	STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, DYING
}

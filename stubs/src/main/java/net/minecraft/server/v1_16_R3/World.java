// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.World.
package net.minecraft.server.v1_16_R3;

public abstract class World {
}

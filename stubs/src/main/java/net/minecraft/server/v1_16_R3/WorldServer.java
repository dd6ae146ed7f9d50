// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.WorldServer.
package net.minecraft.server.v1_16_R3;

public class WorldServer extends World {
}

// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.MinecraftServer.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

public abstract class MinecraftServer {

	public CraftServer server;
}

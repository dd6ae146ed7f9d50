// Stand-in for the 1.16.5 server class org.bukkit.craftbukkit.v1_16_R3.CraftWorld.
package org.bukkit.craftbukkit.v1_16_R3;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.World;

public class CraftWorld implements World {

	private final String name;
	private final WorldServer world = new WorldServer();

	public CraftWorld(String name) {
		this.name = name;
	}

	public WorldServer getHandle() {
		return world;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getSpawnLocation() {
		// Always 0, 64, 0; the server reads the world's spawn point.
		return new Location(this, 0, 64, 0);
	}
}

// Stand-in for the 1.16.5 server interface org.bukkit.World.
package org.bukkit;

public interface World {

	String getName();

	Location getSpawnLocation();
}

// Stand-in for the 1.16.5 server class org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;

/**
 * Ignores the name and gives the op flag, unlike Bukkit's per-permission check.
 */
public class CraftPlayer implements Player {

	private final CraftServer server;
	private final EntityPlayer entity;
	private Location location;
	private boolean op;

	public CraftPlayer(CraftServer server, EntityPlayer entity, Location location) {
		this.server = server;
		this.entity = entity;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return entity;
	}

	@Override
	public String getName() {
		return entity.getProfile().getName();
	}

	@Override
	public UUID getUniqueId() {
		return entity.getProfile().getId();
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location to) {
		// No PlayerTeleportEvent, and always true, unlike CraftBukkit, where a cancelled teleport
		// gives false.
		World from = location.getWorld();
		location = to.clone();
		server.log("[" + getName() + "] teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
		if (from != to.getWorld()) {
			server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		}
		return true;
	}

	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	@Override
	public void sendMessage(String message) {
		server.log("[" + getName() + "] " + message);
	}
}

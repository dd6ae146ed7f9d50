// Stand-in for the 1.16.5 server interface org.bukkit.entity.Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean hasPermission(String name);

	boolean performCommand(String command);
}

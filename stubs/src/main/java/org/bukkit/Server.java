// Stand-in for the 1.16.5 server interface org.bukkit.Server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(UUID id);

	OfflinePlayer getOfflinePlayer(String name);

	World getWorld(String name);

	List<World> getWorlds();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);
}

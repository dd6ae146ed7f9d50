// Stand-in for the 1.16.5 server interface org.bukkit.command.CommandExecutor.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

// Stand-in for the 1.16.5 server class org.bukkit.command.Command.
package org.bukkit.command;

public abstract class Command {

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}

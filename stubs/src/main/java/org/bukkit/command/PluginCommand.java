// Stand-in for the 1.16.5 server class org.bukkit.command.PluginCommand.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Skips Bukkit's enabled, permission and usage handling.
		return executor.onCommand(sender, this, label, args);
	}
}

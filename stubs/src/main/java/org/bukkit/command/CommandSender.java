// Stand-in for the 1.16.5 server interface org.bukkit.command.CommandSender.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}

// Stand-in for the 1.16.5 server interface org.bukkit.OfflinePlayer.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}

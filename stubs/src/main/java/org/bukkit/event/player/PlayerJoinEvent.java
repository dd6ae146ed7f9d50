// Stand-in for the 1.16.5 server class org.bukkit.event.player.PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}
}

// Stand-in for the 1.16.5 server class org.bukkit.event.player.PlayerChangedWorldEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {

	public PlayerChangedWorldEvent(Player player) {
		super(player);
	}
}

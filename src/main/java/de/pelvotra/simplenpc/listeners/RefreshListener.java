/*
 * Rebuilds a player's NPCs after a world change or a respawn. destroyAll removes the current NPCs
 * and hologram infos and empties the setter's map. spawnAll then schedules each configured NPC to
 * be created again, one per tick. Players without a setter are ignored.
 */
package de.pelvotra.simplenpc.listeners;

import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.npc.NPCSetter;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RefreshListener implements Listener {

	private Main plugin = Main.plugin;
	private HashMap<Player, NPCSetter> setters = plugin.npcsetters;

	@EventHandler
	public void on(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if (setters.containsKey(p)) {
			NPCSetter setter = setters.get(p);
			setter.destroyAll();
			setter.spawnAll(p);
		}
	}

	@EventHandler
	public void on(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		if (setters.containsKey(p)) {
			NPCSetter setter = setters.get(p);
			setter.destroyAll();
			setter.spawnAll(p);
		}
	}

}

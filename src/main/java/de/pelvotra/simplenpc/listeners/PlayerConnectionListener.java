/*
 * Gives each joining player a fresh PlayerProfil and NPCSetter in the maps shared through
 * Main.plugin, and on quit unloads the profile and drops both entries. The fields copy Main's map
 * references when the listener is built, so Main.init must create the maps before registering this
 * listener.
 */
package de.pelvotra.simplenpc.listeners;

import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.npc.NPCSetter;
import de.pelvotra.simplenpc.profiles.PlayerProfil;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerConnectionListener implements Listener {

	private Main plugin = Main.plugin;
	private HashMap<Player, PlayerProfil> playerprofiles = plugin.playerprofiles;
	private HashMap<Player, NPCSetter> npcsetters = plugin.npcsetters;

	@EventHandler
	public void on(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String uuid = p.getUniqueId().toString();
		// The put and replace branches end the same way: the entry becomes a new object, whose
		// constructor injects the packet reader or spawns this player's NPCs.
		if (!playerprofiles.containsKey(p)) {
			playerprofiles.put(p, new PlayerProfil(uuid));
		} else {
			playerprofiles.replace(p, new PlayerProfil(uuid));
		}
		if (!npcsetters.containsKey(p)) {
			npcsetters.put(p, new NPCSetter(p));
		} else {
			npcsetters.replace(p, new NPCSetter(p));
		}
	}

	@EventHandler
	public void on(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (playerprofiles.containsKey(p)) {
			// The profile is unloaded before it is removed, because after removal nothing can
			// reach its packet reader to uninject it.
			playerprofiles.get(p).unload();
			playerprofiles.remove(p);
		}
		if (npcsetters.containsKey(p)) {
			npcsetters.remove(p);
		}
	}

}

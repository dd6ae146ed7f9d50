/*
 * Once a second at the normal 20 ticks per second, walks each online player's NPCs from 1 to the
 * configured count. Each NPC in the player's world is spawned, with its hologram, while within 40
 * blocks. It is destroyed at 41 blocks or more. Spawn is sent again on every pass while the NPC
 * stays in range.
 */
package de.pelvotra.simplenpc.runnables;

import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.hologram.HologramUtil;
import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.npc.NPC;
import de.pelvotra.simplenpc.npc.NPCSetter;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NPCChecker implements Runnable {

	private Main plugin = Main.plugin;
	private HologramUtil hologramutil = plugin.hologramutil;
	private HashMap<Player, NPCSetter> setters = plugin.npcsetters;
	/**
	 * Starts at once (delay 0) and repeats every 20 ticks. The returned task id is kept for stop.
	 */
	private int sched = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 0L, 20L);

	@Override
	public void run() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (setters.containsKey(all)) {
				LocationTools locationtools = new LocationTools("SimpleNPC");
				NPCSetter setter = setters.get(all);
				NPC npc = null;
				for (int i = 1; i <= locationtools.getNPCs(); i++) {
					npc = setter.getNpcs().get(i);
					if (npc != null) {
						if (all.getLocation().getWorld() == npc.getLocation().getWorld()) {
							if (all.getLocation().distance(npc.getLocation()) <= 40) {
								npc.spawn(all);
								hologramutil.spawnNPCInfo(all, i);
							} else if (all.getLocation().distance(npc.getLocation()) >= 41) {
								npc.destroy(all);
								hologramutil.destroyNPCInfo(all, i);
							}
						}
					}
				}
			}
		}
	}

	public void stop() {
		if (Bukkit.getScheduler().isQueued(sched)) {
			Bukkit.getScheduler().cancelTask(sched);
		}
	}

}

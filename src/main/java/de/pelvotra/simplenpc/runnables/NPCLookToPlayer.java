/*
 * Each pass reads the look range from plugin.configtools, so a reload changes it. For every NPC in
 * range, the player-to-NPC vector is negated, giving the direction from the NPC to the player.
 * Location.setDirection turns that vector into yaw and pitch, and headRotation sends them to that
 * player only. Other players see their own rotations.
 */
package de.pelvotra.simplenpc.runnables;

import de.pelvotra.simplenpc.config.tools.ConfigTools;
import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.npc.NPC;
import de.pelvotra.simplenpc.npc.NPCSetter;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Every tick, on the main thread, turns each NPC's head toward players within the configured look
 * range.
 */
public class NPCLookToPlayer implements Runnable {

	private Main plugin = Main.plugin;
	private HashMap<Player, NPCSetter> setters = plugin.npcsetters;
	/**
	 * Starts at once and repeats every tick. The task id is kept for stop.
	 */
	private int sched = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 0L, 1L);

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
						if (all.getWorld() == npc.getLocation().getWorld()) {
							ConfigTools configtools = plugin.configtools;
							if (all.getLocation().distance(npc.getLocation()) <= configtools.getNPCLookrange()) {
								// Example: NPC at x=10, player at x=0, same y and z. Subtracting
								// gives (10,0,0), and negating gives (-10,0,0), pointing back at
								// the player. setDirection then gives yaw 90 and pitch 0, which
								// faces negative x.
								Vector direction = npc.getLocation().clone().subtract(all.getLocation()).toVector();
								direction.multiply(-1);
								Location loc = all.getLocation().setDirection(direction);
								npc.headRotation(all, loc.getYaw(), loc.getPitch());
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

/*
 * Holds one player's client-side NPCs, keyed by their configured number from 1 up to the count in
 * the config. createNPC loads an NPC's config section, builds the NPC and sends it to the player
 * only when it is in the same world and within 40 blocks. It stores the NPC even when it is out of
 * range, so NPCChecker can spawn it later. refreshNPC rebuilds one number, and destroyAll clears
 * all of them.
 */
package de.pelvotra.simplenpc.npc;

import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.hologram.HologramUtil;
import de.pelvotra.simplenpc.main.Main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class NPCSetter {

	private Main plugin = Main.plugin;
	private HologramUtil hologramutil = plugin.hologramutil;
	private HashMap<Integer, NPC> npcs = new HashMap<Integer, NPC>();
	private Player p;

	public NPCSetter(Player p) {
		this.p = p;
		spawnAll(p);
	}

	public void spawnAll(final Player p) {
		LocationTools locationtools = new LocationTools("SimpleNPC");
		int npcs = locationtools.getNPCs();
		if (npcs > 0) {
			for (int i = 1; i <= npcs; i++) {
				final int nummer = i;
				// The delay in ticks equals the NPC number, so NPC 1 is created after 1 tick and
				// NPC 3 after 3 ticks, which spreads the creation over ticks.
				Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

					@Override
					public void run() {
						createNPC(p, nummer);
					}
				}, i);
			}
		}
	}

	public void createNPC(Player p, int nummer) {
		LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
		Location loc = locationtools.loadLocation();
		NPC npc = null;
		// A number whose location fails to load gets no map entry, so the repeating tasks skip it.
		if (loc != null) {
			npc = new NPC(locationtools.getName(), loc);
			npc.setSkin(locationtools.getSkin());
			if (p.getWorld() == npc.getLocation().getWorld() && p.getLocation().distance(npc.getLocation()) <= 40) {
				npc.spawn(p);
				npc.setPose(locationtools.getPose());
				hologramutil.spawnNPCInfo(p, nummer);
			}
			npcs.put(nummer, npc);
		}
	}

	public void refreshNPC(Player p, int nummer) {
		if (npcs.get(nummer) != null) {
			npcs.get(nummer).destroy(p);
			npcs.remove(nummer);
			hologramutil.destroyNPCInfo(p, nummer);
		}
		createNPC(p, nummer);
	}

	/**
	 * Uses the player stored by the constructor, not a parameter, and clears the map afterwards so
	 * later checks find no entries.
	 */
	public void destroyAll() {
		for (Map.Entry<Integer, NPC> entry : npcs.entrySet()) {
			NPC npc = entry.getValue();
			if (npc != null) {
				npc.destroy(p);
			}
		}
		hologramutil.deleteNPCInfos(p);
		npcs.clear();
	}

	public HashMap<Integer, NPC> getNpcs() {
		return npcs;
	}

}

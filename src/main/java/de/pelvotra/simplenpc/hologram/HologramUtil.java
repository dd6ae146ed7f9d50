/*
 * Manages per-player NPC info panels, keeping one NPCInfo per NPC number in the player's
 * PlayerProfil. Spawning creates that NPCInfo on first use and then shows it. Destroy hides it but
 * keeps it for a later spawn, while delete also drops it from the profile. Every method looks up
 * the player's profile first, so the player must have an entry in plugin.playerprofiles.
 */
package de.pelvotra.simplenpc.hologram;

import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.npc.NPC;
import de.pelvotra.simplenpc.profiles.PlayerProfil;
import de.pelvotra.simplenpc.utils.Reflections;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class HologramUtil extends Reflections{
	
	//Main.class
	private Main plugin = Main.plugin;
	private HashMap<Player, PlayerProfil> playerprofiles = plugin.playerprofiles;
	
	/**
	 * Unlike spawnNPCInfos, this has no world or distance check, so the panel is shown wherever
	 * the NPC stands. If loadLocation returns null, the stored NPCInfo throws when spawned.
	 */
	public void spawnNPCInfo(Player p, int nummer){
		PlayerProfil profil = playerprofiles.get(p);
		if(profil.getShowholo()){
			LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
			Location loc = locationtools.loadLocation();
			// The first call creates and stores the NPCInfo, and every call spawns it. A new
			// NPCInfo starts in the removed state, so its first spawn sends the lines.
			if(!profil.getInfos().containsKey(nummer)){
				profil.addInfo(nummer, new NPCInfo(p, nummer, loc));
			}
			profil.getInfo(nummer).spawn();
		}
	}
	public void spawnNPCInfos(Player p){
		PlayerProfil profil = playerprofiles.get(p);
		if(profil.getShowholo()){
			HashMap<Integer, NPC> npcs = plugin.npcsetters.get(p).getNpcs();
			for(Map.Entry<Integer, NPC> npc : npcs.entrySet()){
				int nummer = npc.getKey();
				LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
				Location loc = locationtools.loadLocation();
				// Only NPCs within 40 blocks of the player get a panel. The world check comes first
				// because distance across worlds throws; a null loc makes this throw.
				if(loc.getWorld() == p.getWorld() && loc.distance(p.getLocation()) <= 40.0){
					if(!profil.getInfos().containsKey(nummer)){
						profil.addInfo(nummer, new NPCInfo(p, nummer, loc));
					}
					profil.getInfo(nummer).spawn();
				}
			}
		}
	}
	public void destroyNPCInfo(Player p, int nummer){
		PlayerProfil profil = playerprofiles.get(p);
		if(profil.getShowholo()){
			if(profil.getInfos().containsKey(nummer)){
				profil.getInfo(nummer).destroy();
			}
		}
	}
	public void deleteNPCInfo(Player p, int nummer){
		PlayerProfil profil = playerprofiles.get(p);
		if(profil.getShowholo()){
			if(profil.getInfos().containsKey(nummer)){
				NPCInfo info = profil.getInfo(nummer);
				info.destroy();
				profil.removeInfo(nummer);
			}
		}
	}
	/**
	 * Unlike the single-NPC methods, this ignores getShowholo and walks the player's NPC map from
	 * plugin.npcsetters, hiding each panel it finds while keeping its NPCInfo.
	 */
	public void destroyNPCInfos(Player p){
		PlayerProfil profil = playerprofiles.get(p);
		HashMap<Integer, NPC> npcs = plugin.npcsetters.get(p).getNpcs();
		for(Map.Entry<Integer, NPC> npc : npcs.entrySet()){
			int nummer = npc.getKey();
			if(profil.getInfos().containsKey(nummer)){
				profil.getInfo(nummer).destroy();
			}
		}
	}
	public void deleteNPCInfos(Player p){
		PlayerProfil profil = playerprofiles.get(p);
		HashMap<Integer, NPC> npcs = plugin.npcsetters.get(p).getNpcs();
		for(Map.Entry<Integer, NPC> npc : npcs.entrySet()){
			int nummer = npc.getKey();
			if(profil.getInfos().containsKey(nummer)){
				profil.getInfo(nummer).destroy();
			}
		}
		// Clearing the whole map also drops entries whose number is no longer in the NPC map,
		// which the loop above cannot reach.
		profil.getInfos().clear();
	}
}

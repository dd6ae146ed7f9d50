/*
 * Holds one player's per-session state: hologram infos keyed by NPC number, a packet reader
 * injected when the profile is built, a last-use timestamp and a flag for showing holograms. The
 * listener and Main call unload when the player leaves or the plugin disables.
 */
package de.pelvotra.simplenpc.profiles;

import de.pelvotra.simplenpc.hologram.NPCInfo;
import de.pelvotra.simplenpc.npc.PacketReader;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;

public class PlayerProfil {

	private HashMap<Integer, NPCInfo> infos = new HashMap<Integer, NPCInfo>();
	private PacketReader pr;
	private Long LastUse;
	private boolean showholo;

	public PlayerProfil(String uuid) {
		// The reader is created only if the UUID resolves to an online player. unload expects that
		// reader to exist.
		if (Bukkit.getPlayer(UUID.fromString(uuid)) != null) {
			pr = new PacketReader(Bukkit.getPlayer(UUID.fromString(uuid)));
			pr.inject();
		}
		// The timestamp is in epoch milliseconds and starts at construction time.
		LastUse = System.currentTimeMillis();
		showholo = false;
	}

	public NPCInfo getInfo(int nummer) {
		return infos.get(nummer);
	}

	public HashMap<Integer, NPCInfo> getInfos() {
		return infos;
	}

	public Long getLastUse() {
		return LastUse;
	}

	public boolean getShowholo() {
		return showholo;
	}

	public void setLastUse(Long lastUse) {
		LastUse = lastUse;
	}

	public void setShowholo(boolean showholo) {
		this.showholo = showholo;
	}

	public void addInfo(int nummer, NPCInfo info) {
		infos.put(nummer, info);
	}

	public void removeInfo(int nummer) {
		infos.remove(nummer);
	}

	public void clearInfos() {
		infos.clear();
	}

	public void unload() {
		pr.uninject();
	}

}

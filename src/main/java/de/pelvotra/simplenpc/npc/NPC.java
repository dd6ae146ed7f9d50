package de.pelvotra.simplenpc.npc;

import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.utils.Reflections;
import de.pelvotra.simplenpc.utils.StringUtil;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.EntityPose;
import net.minecraft.server.v1_16_R3.MinecraftServer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo.EnumPlayerInfoAction;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Player;

/**
 * A fake player shown to one player by packets only; it is never added to the world.
 */
public class NPC extends Reflections{
	
	//Main
	private StringUtil stringutil = Main.plugin.stringutil;
	//NPC
	private EntityPlayer npc;
	private GameProfile profile;
	private Location loc;
	//Booleans
	private boolean removed;
	
	//Constructor
	public NPC(String name, Location loc){
		this.loc = loc;
		MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
		WorldServer world = ((CraftWorld) loc.getWorld()).getHandle();
		// A new random UUID for every NPC object, so two NPCs with the same name are still
		// different profiles.
		this.profile = new GameProfile(UUID.randomUUID(), name);
		this.npc = new EntityPlayer(server, world, profile, new PlayerInteractManager(world));
		this.npc.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		// Starts as removed so that the first spawn() call sends it, like NPCInfo.
		this.removed = true;
	}
	
	//Methods
	/**
	 * Puts the skin of the named account into the profile; without an answer from Mojang the NPC
	 * keeps the default skin.
	 */
	public void setSkin(String skin){
		String uuid = stringutil.getUUIDByName(skin);
		if(uuid != null){
			JsonObject session = stringutil.getJson(System.getProperty("simplenpc.mojang.sessionserver", "https://sessionserver.mojang.com") + "/session/minecraft/profile/" + uuid + "?unsigned=false");
			if(session != null){
				// The first property is taken as the textures one. Its signature is kept because
				// the client shows a player skin only when it is signed.
				JsonObject textures = session.getAsJsonArray("properties").get(0).getAsJsonObject();
				// This only changes the profile. The client sees the skin when ADD_PLAYER is sent
				// in the next spawn(), so a skin set after the NPC is shown needs a new spawn.
				profile.getProperties().put("textures", new Property("textures", textures.get("value").getAsString(), textures.get("signature").getAsString()));
			}
		}
	}
	public void spawn(Player p){
		// Like NPCInfo, spawn and destroy only act on a change, so repeated calls send nothing twice.
		if(removed){
			removed = false;
			// ADD_PLAYER has to come before the spawn packet, as the client spawns a named player
			// only if his profile is already in its player list.
			sendPacket(new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.ADD_PLAYER, npc), p);
			sendPacket(new PacketPlayOutNamedEntitySpawn(npc), p);
			// The spawn packet turns only the body, so without this the head faces its default
			// direction.
			sendPacket(new PacketPlayOutEntityHeadRotation(npc, angle(loc.getYaw())), p);
			// The spawn carries no metadata in this server version, so the pose follows on its own.
			sendPacket(new PacketPlayOutEntityMetadata(npc.getId(), npc.getDataWatcher(), true), p);
		}
	}
	public void destroy(Player p){
		if(!removed){
			removed = true;
			sendPacket(new PacketPlayOutEntityDestroy(npc.getId()), p);
			// REMOVE_PLAYER comes after the destroy and takes the profile out of the client's
			// player list.
			sendPacket(new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.REMOVE_PLAYER, npc), p);
		}
	}
	public void setPose(EntityPose pose){
		// The pose stays on the entity, so every later spawn() carries it in its metadata packet.
		npc.setPose(pose);
		for(Player all : Bukkit.getOnlinePlayers()){
			sendPacket(new PacketPlayOutEntityMetadata(npc.getId(), npc.getDataWatcher(), true), all);
		}
	}
	public void headRotation(Player p, float yaw, float pitch){
		sendPacket(new PacketPlayOutEntityHeadRotation(npc, angle(yaw)), p);
		// The head rotation packet turns the head and the look packet turns the body, so both are
		// sent to keep them aligned.
		sendPacket(new PacketPlayOutEntity.PacketPlayOutEntityLook(npc.getId(), angle(yaw), angle(pitch), true), p);
	}
	/**
	 * For example, -90° gives -64 and 90° gives 64. 270° gives 192, which the byte cast wraps to
	 * -64, the same turn as -90°.
	 */
	private byte angle(float degrees){
		// The client takes angles in 256ths of a full turn.
		return (byte) (degrees * 256.0F / 360.0F);
	}
	
	//Get Methods
	public Location getLocation(){
		return loc;
	}
	public int getEntityID(){
		return npc.getId();
	}
}

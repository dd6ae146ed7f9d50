package de.pelvotra.simplenpc.npc;

import de.pelvotra.simplenpc.config.tools.ConfigTools;
import de.pelvotra.simplenpc.config.tools.LanguageTools;
import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.profiles.PlayerProfil;
import de.pelvotra.simplenpc.utils.Reflections;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_16_R3.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Reads the entity-use packets of one player's client, so a click on one of his NPCs teleports
 * him or runs its command.
 */
public class PacketReader extends Reflections{
	
	//Main
	private Main plugin = Main.plugin;
	//Player
	private Player p;
	private Channel channel;
	
	//Constructor
	public PacketReader(Player p){
		this.p = p;
	}
	
	//Methods
	public void inject(){
		channel = ((CraftPlayer) p).getHandle().playerConnection.networkManager.channel;
		// The handler goes right after the pipeline's "decoder", so it gets decoded packets.
		// uninject and the tests look it up by the name SimpleNPC. Netty refuses a second handler
		// with that name, so a second inject for the same channel throws.
		channel.pipeline().addAfter("decoder", "SimpleNPC", new MessageToMessageDecoder<PacketPlayInUseEntity>(){
			
			@Override
			protected void decode(ChannelHandlerContext context, PacketPlayInUseEntity packet, List<Object> out){
				// The packet goes on unchanged; it is only read here.
				out.add(packet);
				readPacket(packet);
			}
		});
	}
	public void uninject(){
		// inject() must have run first, because channel is set only there.
		channel.pipeline().remove("SimpleNPC");
	}
	private void readPacket(PacketPlayInUseEntity packet){
		// The field "a" is compared with NPC entity ids below. If it cannot be read, getValue
		// gives null and this cast throws.
		int id = (int) getValue(packet, "a");
		// Both maps must hold this player before any click, or the loop below throws on the
		// network thread.
		NPCSetter setter = plugin.npcsetters.get(p);
		PlayerProfil profil = plugin.playerprofiles.get(p);
		for(Map.Entry<Integer, NPC> npc : setter.getNpcs().entrySet()){
			// At most one use a second, counted from the last one.
			if(npc.getValue().getEntityID() == id && System.currentTimeMillis() - profil.getLastUse() >= 1000){
				profil.setLastUse(System.currentTimeMillis());
				// This is a final copy so the Runnable can capture it.
				final int nummer = npc.getKey();
				// The packet arrives on the network thread; the player is moved on the main thread.
				Bukkit.getScheduler().runTask(plugin, new Runnable(){
					
					@Override
					public void run(){
						use(nummer);
					}
				});
			}
		}
	}
	private void use(int nummer){
		LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
		ConfigTools configtools = plugin.configtools;
		LanguageTools languagetools = plugin.languagetools;
		// A WORLD NPC without a world name, or with a world that is not loaded, does nothing on
		// click.
		if(locationtools.isType("WORLD") && locationtools.isWorldname()){
			World world = Bukkit.getWorld(locationtools.getWorldname());
			if(world != null){
				p.teleport(world.getSpawnLocation());
				if(configtools.getWorldteleportMessage()){
					p.sendMessage(languagetools.getPREFIX() + languagetools.getWORLDTELEPORT_MESSAGE(world.getName()));
				}
			}
		}else if(locationtools.isType("COMMAND") && locationtools.isCommand()){
			String commandname = locationtools.getCommand();
			// The stored command has no leading slash; only the message adds one.
			p.performCommand(commandname);
			if(configtools.getCommandMessage()){
				p.sendMessage(languagetools.getPREFIX() + languagetools.getCOMMAND_MESSAGE(commandname));
			}
		}
	}
}

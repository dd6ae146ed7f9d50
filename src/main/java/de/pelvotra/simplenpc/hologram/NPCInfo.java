/*
 * Shows one NPC's settings to a single player as a column of floating name tags made from armor
 * stands that exist only as packets and are never added to the world. The removed flag starts true
 * and makes spawn and destroy act only when the state actually changes. holos remembers the stands
 * so that destroy can remove them by entity id. The location is fixed at construction, while the
 * text is read from locations.yml on every spawn.
 */
package de.pelvotra.simplenpc.hologram;

import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.utils.Reflections;
import de.pelvotra.simplenpc.utils.StringUtil;

import java.util.ArrayList;

import net.minecraft.server.v1_16_R3.ChatComponentText;
import net.minecraft.server.v1_16_R3.EntityArmorStand;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Player;

public class NPCInfo extends Reflections{
	
	//Main
	private Main plugin = Main.plugin;
	private StringUtil stringutil = plugin.stringutil;
	//ArrayList
	private ArrayList<EntityArmorStand> holos = new ArrayList<EntityArmorStand>();
	//NPC
	private Player p;
	private int nummer;
	private Location loc;
	//Booleans
	private boolean removed;
	
	//Constructor
	public NPCInfo(Player p, int nummer, Location loc){
		this.p = p;
		this.nummer = nummer;
		this.loc = loc;
		this.removed = true;
	}
	
	//Methods
	public void spawn(){
		// Lines step down by 0.25 from y+4.00 to y+2.25. The y+3.00 line appears only for the
		// types WORLD and COMMAND, so other types leave a gap there, and a missing world or
		// command shows a fixed fallback text.
		if(removed){
			removed = false;
			LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
			String name = stringutil.replaceDefaults(locationtools.getName());
			World world = loc.getWorld();
			double x = loc.getX();
			double y = loc.getY();
			double z = loc.getZ();
			createHolo(p, "§7--------------------", nummer, world, x, y+4.00, z);
			createHolo(p, "§7NPC§8: §6"+nummer, nummer, world, x, y+3.75, z);
			createHolo(p, "§7Name§8: §e"+name, nummer, world, x, y+3.50, z);
			createHolo(p, "§7Type§8: §e"+locationtools.getType(), nummer, world, x, y+3.25, z);
			if(locationtools.isType("WORLD")){
				String worldname = locationtools.getWorldname();
				if(worldname == null){
					worldname = "Keine Welt!";
				}
				createHolo(p, "§7Welt§8: §e"+worldname, nummer, world, x, y+3.00, z);
			}else if(locationtools.isType("COMMAND")){
				String commandname = locationtools.getCommand();
				if(commandname == null){
					commandname = "Kein Command!";
				}else{
					commandname = "/"+locationtools.getCommand();
				}
				createHolo(p, "§7Command§8: §e"+commandname, nummer, world, x, y+3.00, z);
			}
			createHolo(p, "§7Skin§8: §e"+locationtools.getSkin(), nummer, world, x, y+2.75, z);
			createHolo(p, "§7Pose§8: §e"+locationtools.getPose(), nummer, world, x, y+2.50, z);
			createHolo(p, "§7--------------------", nummer, world, x, y+2.25, z);
		}
	}
	public void destroy(){
		if(!removed){
			removed = true;
			for(EntityArmorStand stand : holos){
				sendPacket(new PacketPlayOutEntityDestroy(stand.getId()), p);
			}
			holos.clear();
		}
	}
	private void createHolo(Player p, String Text, int nummer, World w, double x, double y, double z){
		WorldServer s = ((CraftWorld) w).getHandle();
		// The stand gets its entity id when constructed, and both the packets and destroy rely on
		// that id.
		EntityArmorStand stand = new EntityArmorStand(s, x, y, z);
		stand.setSmall(true);
		stand.setInvisible(true);
		stand.setNoGravity(true);
		stand.setMarker(true);
		stand.setCustomName(new ChatComponentText(Text));
		stand.setCustomNameVisible(true);
		// The spawn packet carries no entity metadata, so the custom name and the invisible, small
		// and marker flags reach the player only through the metadata packet sent after it.
		sendPacket(new PacketPlayOutSpawnEntityLiving(stand), p);
		sendPacket(new PacketPlayOutEntityMetadata(stand.getId(), stand.getDataWatcher(), false), p);
		holos.add(stand);
	}
}

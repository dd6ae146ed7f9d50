package de.pelvotra.simplenpc.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_16_R3.Packet;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Packet helpers for the classes that talk to the client directly.
 */
public class Reflections{
	
	public void sendPacket(Packet<?> packet, Player p){
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
	/**
	 * Reads a private field, such as the entity id of a packet.
	 */
	public Object getValue(Object instance, String name){
		try{
			// Only the packet's own class is searched, not its superclasses. An unknown name gives
			// null.
			Field field = instance.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(instance);
		}catch(ReflectiveOperationException exception){
			return null;
		}
	}
}

/*
 * Reads three settings from plugins/SimpleNPC/config.yml once, when an instance is built, and
 * serves them through getters. Field initializers run in order, so configutil exists before the
 * values are read, and later edits to the file reach only new instances.
 */
package de.pelvotra.simplenpc.config.tools;

import de.pelvotra.simplenpc.utils.ConfigUtil;

import java.io.File;

public class ConfigTools{
	
	//Config
	private ConfigUtil configutil  = new ConfigUtil(new File("plugins/SimpleNPC/config.yml"));
	
	//Configbooleans
	private boolean WorldteleportMessage = configutil.getBoolean("Worldteleport Message");
	private boolean CommandMessage = configutil.getBoolean("Command Message");
	//Config Integers
	private int NPCLookrange = configutil.getInt("NPC Lookrange");
	
	//Config Booleans Methods
	public boolean getWorldteleportMessage(){
		return WorldteleportMessage;
	}
	public boolean getCommandMessage(){
		return CommandMessage;
	}
	//Config Integers Methods
	public int getNPCLookrange(){
		return NPCLookrange;
	}
}

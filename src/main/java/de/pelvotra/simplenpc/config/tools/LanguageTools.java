/*
 * Loads five message texts from plugins/SimpleNPC/language.yml when an instance is built, passing
 * each through replaceDefaults from the inherited StringUtil, and hands them out through getters.
 * The world and command messages are finished on each call by replaceWorld or replaceCommand with
 * the given name.
 */
package de.pelvotra.simplenpc.config.tools;

import de.pelvotra.simplenpc.utils.ConfigUtil;
import de.pelvotra.simplenpc.utils.StringUtil;

import java.io.File;

public class LanguageTools extends StringUtil{
	
	//Language
	private ConfigUtil configutil  = new ConfigUtil(new File("plugins/SimpleNPC/language.yml"));
	
	//Strings
	private String PREFIX = replaceDefaults(configutil.getString("PREFIX"));
	private String NO_PERMISSION = replaceDefaults(configutil.getString("NO_PERMISSION"));
	private String ONLY_PLAYER = replaceDefaults(configutil.getString("ONLY_PLAYER"));
	private String WORLDTELEPORT_MESSAGE = replaceDefaults(configutil.getString("WORLDTELEPORT_MESSAGE"));
	private String COMMAND_MESSAGE = replaceDefaults(configutil.getString("COMMAND_MESSAGE"));
	//Strings Methods
	public String getPREFIX(){
		return PREFIX;
	}
	public String getNO_PERMISSION(){
		return NO_PERMISSION;
	}
	public String getONLY_PLAYER(){
		return ONLY_PLAYER;
	}
	/**
	 * Works from the stored text on every call, so the cached field stays unchanged and one
	 * instance serves any number of world names.
	 */
	public String getWORLDTELEPORT_MESSAGE(String worldname){
		return replaceWorld(WORLDTELEPORT_MESSAGE, worldname);
	}
	public String getCOMMAND_MESSAGE(String commandname){
		return replaceCommand(COMMAND_MESSAGE, commandname);
	}
}

package de.pelvotra.simplenpc.config;

import de.pelvotra.simplenpc.utils.ConfigUtil;

import java.io.File;

/**
 * Writes config.yml, language.yml and permissions.yml with a default for every key the tools
 * read; keys that are already there are kept.
 */
public class ConfigCreation{
	
	/**
	 * Each setDefault below saves its file at once, so a file missing several keys is written once
	 * per missing key.
	 */
	public ConfigCreation(){
		//Config
		ConfigUtil config = new ConfigUtil(new File("plugins/SimpleNPC/config.yml"));
		config.setDefault("Worldteleport Message", true);
		config.setDefault("Command Message", true);
		config.setDefault("NPC Lookrange", 5);
		//Language
		ConfigUtil language = new ConfigUtil(new File("plugins/SimpleNPC/language.yml"));
		// Colour codes are kept as & here; the messages reach players with § in their place.
		language.setDefault("PREFIX", "&9SimpleNPC &8» ");
		language.setDefault("NO_PERMISSION", "&cDazu hast du keine Rechte!");
		language.setDefault("ONLY_PLAYER", "&cDieser Befehl ist nur für Spieler!");
		language.setDefault("WORLDTELEPORT_MESSAGE", "&7Du wurdest zu &9%world% &7teleportiert.");
		language.setDefault("COMMAND_MESSAGE", "&7Du hast &9/%command% &7ausgeführt.");
		//Permissions
		ConfigUtil permissions = new ConfigUtil(new File("plugins/SimpleNPC/permissions.yml"));
		permissions.setDefault("ADMIN_PERMISSION", "simplenpc.admin");
	}
}

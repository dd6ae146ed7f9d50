/*
 * Plugin entry point: onEnable stores the static instance, then init builds the config helpers,
 * the shared per-player maps, listeners, the command and per-player state, and starts two
 * repeating tasks. Other classes read Main.plugin and its public fields in their field
 * initializers, so each of those fields must be set before any object that reads it is built.
 * onDisable tears down holograms, packet readers and NPCs for everyone online. reload rebuilds
 * only the configuration, permission and language helpers.
 */
package de.pelvotra.simplenpc.main;

import de.pelvotra.simplenpc.commands.SimpleNPCCommand;
import de.pelvotra.simplenpc.config.ConfigCreation;
import de.pelvotra.simplenpc.config.tools.ConfigTools;
import de.pelvotra.simplenpc.config.tools.LanguageTools;
import de.pelvotra.simplenpc.config.tools.PermissionTools;
import de.pelvotra.simplenpc.hologram.HologramUtil;
import de.pelvotra.simplenpc.listeners.PlayerConnectionListener;
import de.pelvotra.simplenpc.listeners.RefreshListener;
import de.pelvotra.simplenpc.npc.NPCSetter;
import de.pelvotra.simplenpc.profiles.PlayerProfil;
import de.pelvotra.simplenpc.runnables.NPCChecker;
import de.pelvotra.simplenpc.runnables.NPCLookToPlayer;
import de.pelvotra.simplenpc.utils.StringUtil;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main plugin;
	public StringUtil stringutil;
	public HashMap<Player, PlayerProfil> playerprofiles;
	// NPCSetter
	public HashMap<Player, NPCSetter> npcsetters;
	public ConfigTools configtools;
	public PermissionTools permissiontools;
	public LanguageTools languagetools;
	// HologramUtil
	public HologramUtil hologramutil;

	@Override
	public void onEnable() {
		// This must come before init: listeners, NPCSetter and the runnables read Main.plugin
		// while their fields are set up, and would get null otherwise.
		plugin = this;
		init(Bukkit.getPluginManager());
		Bukkit.getConsoleSender().sendMessage("\r\n"
				+ "§9  ______    _                       __         ____  _____  _______     ______ \r\n"
				+ "§9.' ____ \\  (_)                     [  |       |_   \\|_   _||_   __ \\  .' ___  |\r\n"
				+ "§9| (___ \\_| __   _ .--..--.  _ .--.  | | .---.   |   \\ | |    | |__) |/ .'   \\_|\r\n"
				+ "§9 _.____`. [  | [ `.-. .-. |[ '/'`\\ \\| |/ /__\\\\  | |\\ \\| |    |  ___/ | |       \r\n"
				+ "§9| \\____) | | |  | | | | | | | \\__/ || || \\__., _| |_\\   |_  _| |_    \\ `.___.'\\\r\n"
				+ "§9 \\______.'[___][___||__||__]| ;.__/[___]'.__.'|_____|\\____||_____|    `.____ .'\r\n"
				+ "§9                           [__|                                                \r\n"
				+ "\r\n");
		Bukkit.getConsoleSender().sendMessage("§7-----------------------");
		Bukkit.getConsoleSender().sendMessage("§9SimpleNPC §e" + getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§7Developed by §bExampleDev");
		Bukkit.getConsoleSender().sendMessage("§7-----------------------");
	}

	@Override
	public void onDisable() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			hologramutil.destroyNPCInfos(all);
			// Assumes every online player has a profile and a setter, which the setup loop in init
			// and the join listener provide.
			playerprofiles.get(all).unload();
			npcsetters.get(all).destroyAll();
		}
		Bukkit.getConsoleSender().sendMessage(languagetools.getPREFIX() + "§cDas Plugin wurde beendet.");
	}

	private void init(PluginManager pm) {
		new ConfigCreation();
		stringutil = new StringUtil();
		// The maps are created before any listener, setter or task, because those copy these
		// references at construction and would keep a stale map if it were replaced later.
		playerprofiles = new HashMap<Player, PlayerProfil>();
		npcsetters = new HashMap<Player, NPCSetter>();
		configtools = new ConfigTools();
		permissiontools = new PermissionTools();
		languagetools = new LanguageTools();
		// Set before the setup loop below, because each NPCSetter caches hologramutil when it is
		// built.
		hologramutil = new HologramUtil();
		// Listeners
		pm.registerEvents(new PlayerConnectionListener(), this);
		pm.registerEvents(new RefreshListener(), this);
		// Commands
		getCommand("simplenpc").setExecutor(new SimpleNPCCommand());
		// Setup
		for (Player all : Bukkit.getOnlinePlayers()) {
			String uuid = all.getUniqueId().toString();
			playerprofiles.put(all, new PlayerProfil(uuid));
			npcsetters.put(all, new NPCSetter(all));
		}
		// Constructing each task is enough to start it, because its field initializer registers it
		// as a repeating sync task.
		new NPCChecker();
		new NPCLookToPlayer();
	}

	/**
	 * NPCLookToPlayer reads plugin.configtools on every pass, so a new look range takes effect
	 * without restarting that task.
	 */
	public void reload() {
		configtools = new ConfigTools();
		permissiontools = new PermissionTools();
		languagetools = new LanguageTools();
	}

}

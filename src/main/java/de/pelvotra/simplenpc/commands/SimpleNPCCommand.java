/*
 * Handles the admin command that creates, deletes and edits NPC entries, plus reload, hologram
 * toggling and listing poses. Arguments are routed first by how many there are, then by the first
 * word. Each NPC is stored in a config section named "SimpleNPC.NPC-<number>" and is read and
 * written through LocationTools. After a change, the sender's NPCSetter refreshes that NPC; a
 * delete instead respawns every online player's NPCs. The per-player profile and setter maps are
 * shared with the plugin instance, and a console sender can only reload.
 */
package de.pelvotra.simplenpc.commands;

import de.pelvotra.simplenpc.config.tools.LanguageTools;
import de.pelvotra.simplenpc.config.tools.LocationTools;
import de.pelvotra.simplenpc.config.tools.PermissionTools;
import de.pelvotra.simplenpc.hologram.HologramUtil;
import de.pelvotra.simplenpc.main.Main;
import de.pelvotra.simplenpc.npc.NPCSetter;
import de.pelvotra.simplenpc.profiles.PlayerProfil;
import de.pelvotra.simplenpc.utils.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import net.minecraft.server.v1_16_R3.EntityPose;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Bukkit command executor; every branch of onCommand returns false.
 */
public class SimpleNPCCommand implements CommandExecutor {

    /**
     * Plugin instance read from the static Main.plugin when the command object is constructed.
     */
    private Main plugin;
    private HologramUtil hologramutil;
    private StringUtil stringutil;
    /**
     * Per-player hologram visibility flags, shared with the plugin; the show branch expects an
     * entry for the sending player.
     */
    private HashMap<Player, PlayerProfil> playerprofiles;
    /**
     * Per-player NPC setters, shared with the plugin; looked up by player to create, refresh or
     * respawn NPCs.
     */
    private HashMap<Player, NPCSetter> npcsetters;
    /**
     * Accepted NPC types; create and set Type upper-case the argument before checking it against
     * this array, so "world" is accepted as "WORLD".
     */
    private String[] types = new String[]{"WORLD", "COMMAND"};

    /**
     * Copies references from the plugin, so it must run after Main.plugin and these fields are
     * set; if the plugin later assigns new objects to them, this command keeps the ones captured
     * here.
     */
    public SimpleNPCCommand() {
        this.plugin = Main.plugin;
        this.hologramutil = this.plugin.hologramutil;
        this.stringutil = this.plugin.stringutil;
        this.playerprofiles = this.plugin.playerprofiles;
        this.npcsetters = this.plugin.npcsetters;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Fetched on every call rather than cached, so the prefix and permission reflect the
        // current settings after a reload.
        PermissionTools permissiontools = this.plugin.permissiontools;
        LanguageTools languagetools = this.plugin.languagetools;
        String PREFIX = languagetools.getPREFIX();
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // All player subcommands, including reload and show, require the admin permission.
            if (p.hasPermission(permissiontools.getADMIN_PERMISSION())) {
                // No arguments: show the help list.
                if (args.length == 0) {
                    sendInfo(p);
                    return false;
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        this.plugin.reload();
                        p.sendMessage(PREFIX + "§7Du hast das Plugin §aerfolgreich §7neu geladen.");
                        return false;
                    } else if (args[0].equalsIgnoreCase("show")) {
                        // The profile is fetched without a null check, so this relies on a profile
                        // having been stored for every player who can run the command.
                        PlayerProfil profil = this.playerprofiles.get(p);
                        // Toggles visibility; the holograms are removed or spawned for this player
                        // only, matching the new flag.
                        if (profil.getShowholo()) {
                            profil.setShowholo(false);
                            this.hologramutil.deleteNPCInfos(p);
                            p.sendMessage(PREFIX + "§7Du siehst nun §ckeine §7NPCs mehr.");
                        } else {
                            profil.setShowholo(true);
                            this.hologramutil.spawnNPCInfos(p);
                            p.sendMessage(PREFIX + "§7Du siehst nun §aalle §7NPCs.");
                        }
                        return false;
                    } else if (args[0].equalsIgnoreCase("posen")) {
                        p.sendMessage("§6§lPosen§7:");
                        // Lists every EntityPose constant name; these are the names that set Pose
                        // accepts, case-insensitively.
                        for (EntityPose pose : EntityPose.values()) {
                            p.sendMessage("§7- §e" + pose.name());
                        }
                        return false;
                    }
                    // Any other single word falls back to the help list.
                    sendInfo(p);
                    return false;
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("delete")) {
                        String zahl = args[1];
                        // The number is screened by StringUtil.isNumeric, which is also given the
                        // NPC list from the root section, before Integer.valueOf parses it; a
                        // rejected value gets the "enter a number" message.
                        if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                            int nummer = Integer.valueOf(zahl);
                            LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                            if (locationtools.isLocation()) {
                                // Clears the stored section for this NPC number.
                                locationtools.resetLocation();
                                // Every online player's setter destroys and respawns all its NPCs,
                                // so the deleted one disappears for everyone; this assumes each
                                // online player has an entry in npcsetters.
                                for (Player all : Bukkit.getOnlinePlayers()) {
                                    NPCSetter npcsetter = this.npcsetters.get(all);
                                    npcsetter.destroyAll();
                                    // Each setter is spawned again for its own player.
                                    npcsetter.spawnAll(all);
                                }
                                p.sendMessage(PREFIX + "§7Du hast den NPC §b" + nummer + " §7gelöscht.");
                                return false;
                            }
                            p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                            return false;
                        }
                        p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                        return false;
                    }
                    sendInfo(p);
                    return false;
                } else if (args.length == 4 && !(args[0].equalsIgnoreCase("set") && args[1].equalsIgnoreCase("Command"))) {
                    if (args[0].equalsIgnoreCase("create")) {
                        // Usage is "create <Name> <Type> <Skin>", so args[1] is the display name,
                        // args[2] the type and args[3] the skin owner's player name.
                        String type = args[2].toUpperCase();
                        if (Arrays.asList(types).contains(type)) {
                            String skin = args[3];
                            // A non-null UUID lookup is the test that the skin name belongs to an
                            // existing player.
                            if (this.stringutil.getUUIDByName(skin) != null) {
                                String section = "SimpleNPC.NPC-";
                                // find the first free NPC slot
                                int nummer = 0;
                                // Finds the lowest unused number starting at 1. If NPC-1 and NPC-3
                                // exist but NPC-2 was deleted, the loop stops at 2, so gaps are
                                // reused.
                                do {
                                    nummer = nummer + 1;
                                } while (new LocationTools(section + nummer).isLocation());
                                // Saves the sender's current location together with the name, type
                                // and the skin name as Bukkit's offline-player lookup returns it.
                                new LocationTools(section + nummer, p.getLocation(), args[1], type, Bukkit.getOfflinePlayer(skin).getName()).saveLocation();
                                NPCSetter npcsetter = this.npcsetters.get(p);
                                // Only the sender's setter creates the NPC here; no confirmation
                                // message is sent on this path.
                                npcsetter.createNPC(p, nummer);
                                return false;
                            }
                            p.sendMessage(PREFIX + "§cDieser Spieler existiert nicht!");
                            return false;
                        }
                        p.sendMessage(PREFIX + "§cDiese Art existiert nicht!");
                        return false;
                    } else if (args[0].equalsIgnoreCase("set")) {
                        // Each set field follows the same steps: validate the number, check the
                        // section exists, write the new value, then refresh the NPC for the
                        // sender.
                        if (args[1].equalsIgnoreCase("Name")) {
                            String zahl = args[2];
                            if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                                String name = args[3];
                                int nummer = Integer.valueOf(zahl);
                                LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                                if (locationtools.isLocation()) {
                                    locationtools.setName(name);
                                    // The refresh goes through the sender's own setter only.
                                    this.npcsetters.get(p).refreshNPC(p, nummer);
                                    p.sendMessage(PREFIX + "§7Der NPC §b" + nummer + " §7heißt nun §9" + name + "§7.");
                                } else {
                                    p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                                }
                            } else {
                                p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                            }
                        } else if (args[1].equalsIgnoreCase("Type")) {
                            String zahl = args[2];
                            if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                                int nummer = Integer.valueOf(zahl);
                                LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                                if (locationtools.isLocation()) {
                                    String type = args[3].toUpperCase();
                                    if (Arrays.asList(types).contains(type)) {
                                        locationtools.setType(type);
                                        this.npcsetters.get(p).refreshNPC(p, nummer);
                                        p.sendMessage(PREFIX + "§7Der NPC §b" + nummer + " §7ist nun von der Art §9" + type + "§7.");
                                    } else {
                                        p.sendMessage(PREFIX + "§cDiese Art existiert nicht!");
                                    }
                                } else {
                                    p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                                }
                            } else {
                                p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                            }
                        } else if (args[1].equalsIgnoreCase("World")) {
                            String zahl = args[2];
                            if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                                // Bukkit.getWorld returns null for an unknown world name, which is
                                // reported below.
                                World world = Bukkit.getWorld(args[3]);
                                if (world != null) {
                                    String worldname = world.getName();
                                    int nummer = Integer.valueOf(zahl);
                                    LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                                    if (locationtools.isLocation()) {
                                        // The target world can only be set on NPCs of type WORLD.
                                        if (locationtools.isType("WORLD")) {
                                            locationtools.setWorldname(worldname);
                                            this.npcsetters.get(p).refreshNPC(p, nummer);
                                            p.sendMessage(PREFIX + "§7Der NPC §b" + nummer + " §7teleportiert nun zu §9" + worldname + "§7.");
                                        } else {
                                            p.sendMessage(PREFIX + "§cDieser NPC teleportiert nicht zu Welten!");
                                        }
                                    } else {
                                        p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                                    }
                                } else {
                                    p.sendMessage(PREFIX + "§cDiese Welt existiert nicht!");
                                }
                            } else {
                                p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                            }
                        } else if (args[1].equalsIgnoreCase("Skin")) {
                            String zahl = args[2];
                            if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                                String skin = args[3];
                                if (this.stringutil.getUUIDByName(skin) != null) {
                                    int nummer = Integer.valueOf(zahl);
                                    LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                                    if (locationtools.isLocation()) {
                                        // Stores the name as Bukkit's offline-player lookup
                                        // returns it, not the raw argument.
                                        String name = Bukkit.getOfflinePlayer(skin).getName();
                                        locationtools.setSkin(name);
                                        this.npcsetters.get(p).refreshNPC(p, nummer);
                                        p.sendMessage(PREFIX + "§7Der NPC §b" + nummer + " §7hat nun den Skin von §9" + name + "§7.");
                                    } else {
                                        p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                                    }
                                } else {
                                    p.sendMessage(PREFIX + "§cDieser Spieler existiert nicht!");
                                }
                            } else {
                                p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                            }
                        } else if (args[1].equalsIgnoreCase("Pose")) {
                            String zahl = args[2];
                            if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                                // Stays null when valueOf rejects the name, so one null check
                                // covers unknown poses.
                                EntityPose pose = null;
                                try {
                                    pose = EntityPose.valueOf(args[3].toUpperCase());
                                } catch (IllegalArgumentException exception) {
                                    // unknown pose name, reported below
                                }
                                if (pose != null) {
                                    int nummer = Integer.valueOf(zahl);
                                    LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                                    if (locationtools.isLocation()) {
                                        // The in-memory NPC, looked up by its number in the
                                        // sender's setter, is changed before the config. This
                                        // relies on that setter holding an entry for this number.
                                        this.npcsetters.get(p).getNpcs().get(nummer).setPose(pose);
                                        locationtools.setPose(pose);
                                        this.npcsetters.get(p).refreshNPC(p, nummer);
                                        p.sendMessage(PREFIX + "§7Der NPC §b" + nummer + " §7hat nun die Pose §9" + pose.name() + "§7.");
                                    } else {
                                        p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                                    }
                                } else {
                                    p.sendMessage(PREFIX + "§cDiese Pose existiert nicht!");
                                }
                            } else {
                                p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                            }
                        } else {
                            // Unknown field after "set" shows the help list.
                            sendInfo(p);
                        }
                        return false;
                    }
                    sendInfo(p);
                    return false;
                } else if (args.length >= 4) {
                    if (args[0].equalsIgnoreCase("set") && args[1].equalsIgnoreCase("Command")) {
                        String zahl = args[2];
                        if (this.stringutil.isNumeric(zahl, new LocationTools("SimpleNPC").getNPCs())) {
                            String commandname = args[3];
                            // Joins the remaining arguments with single spaces. For "set Command 2
                            // tp @p 0 64 0", args[3..7] become "tp @p 0 64 0".
                            for (int i = 4; i < args.length; i++) {
                                commandname = commandname + " " + args[i];
                            }
                            int nummer = Integer.valueOf(zahl);
                            LocationTools locationtools = new LocationTools("SimpleNPC.NPC-" + nummer);
                            if (locationtools.isLocation()) {
                                // Only NPCs of type COMMAND accept a command.
                                if (locationtools.isType("COMMAND")) {
                                    locationtools.setCommand(commandname);
                                    this.npcsetters.get(p).refreshNPC(p, nummer);
                                    p.sendMessage(PREFIX + "§7Der NPC §b" + nummer + " §7führt nun §9/" + commandname + " §7aus.");
                                } else {
                                    p.sendMessage(PREFIX + "§cDieser NPC führt keine Commands aus!");
                                }
                            } else {
                                p.sendMessage(PREFIX + "§cDieser NPC existiert nicht!");
                            }
                        } else {
                            p.sendMessage(PREFIX + "§cBitte gebe eine Zahl an.");
                        }
                        return false;
                    }
                    // Falls through to the final return false at the end of the method.
                    sendInfo(p);
                } else {
                    sendInfo(p);
                    return false;
                }
            } else {
                p.sendMessage(PREFIX + languagetools.getNO_PERMISSION());
                return false;
            }
        } else {
            // From the console only "reload" is handled; extra arguments after it are ignored and
            // anything else gets the players-only message.
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                this.plugin.reload();
                Bukkit.getConsoleSender().sendMessage(PREFIX + "§7Das Plugin wurde §aerfolgreich §7neu geladen.");
            } else {
                Bukkit.getConsoleSender().sendMessage(PREFIX + languagetools.getONLY_PLAYER());
            }
        }
        return false;
    }

    /**
     * Sends the fixed help list of every subcommand and its argument order to the player.
     */
    private void sendInfo(Player p) {
        p.sendMessage("§6§lSimpleNPC Befehle:");
        p.sendMessage("§e/simplenpc reload");
        p.sendMessage("§7Lädt das alle Einstellungen neu.");
        p.sendMessage("§e/simplenpc show");
        p.sendMessage("§7Zeigt dir alle NPCs an.");
        p.sendMessage("§e/simplenpc posen");
        p.sendMessage("§7Zeigt dir eine Liste aller Posen.");
        p.sendMessage("§e/simplenpc create <Name> <Type> <Skin>");
        p.sendMessage("§7Erstellt einen NPC.");
        p.sendMessage("§e/simplenpc delete <Nummer> ");
        p.sendMessage("§7Löscht einen NPC.");
        p.sendMessage("§e/simplenpc set Name <Nummer> <Name>");
        p.sendMessage("§7Setzt den Namen von einem NPC.");
        p.sendMessage("§e/simplenpc set Type <Nummer> <Type>");
        p.sendMessage("§7Setzt die Art von einem NPC.");
        p.sendMessage("§e/simplenpc set World <Nummer> <Worldname>");
        p.sendMessage("§7Setzt die Welt von einem NPC.");
        p.sendMessage("§e/simplenpc set Command <Nummer> <Command>");
        p.sendMessage("§7Setzt den Command von einem NPC.");
        p.sendMessage("§e/simplenpc set Skin <Nummer> <Skin>");
        p.sendMessage("§7Setzt den Skin von einem NPC.");
        p.sendMessage("§e/simplenpc set Pose <Nummer> <Pose>");
        p.sendMessage("§7Setzt die Pose von einem NPC.");
    }

}

// Stand-in for the 1.16.5 server class org.bukkit.craftbukkit.v1_16_R3.CraftServer: worlds, players, plug-ins and commands of the console host.
package org.bukkit.craftbukkit.v1_16_R3;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_16_R3.DedicatedServer;
import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.NetworkManager;
import net.minecraft.server.v1_16_R3.PlayerConnection;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {

	private final PrintStream out;
	private final DedicatedServer console = new DedicatedServer();
	private final List<World> worlds = new ArrayList<World>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final ConsoleCommandSender consoleSender = this::log;

	public CraftServer(PrintStream out) {
		this.out = out;
		this.console.server = this;
		// The three worlds are created, not loaded from disk.
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			worlds.add(new CraftWorld(name));
		}
		Bukkit.setServer(this);
	}

	public DedicatedServer getServer() {
		return console;
	}

	public void log(String message) {
		out.println(message);
	}

	public void loadPlugins() {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				// One loader per jar, so plugins cannot see each other's classes as on the server.
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
				PluginDescriptionFile description;
				try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
					description = new PluginDescriptionFile(stream);
				}
				JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
				plugin.init(description);
				for (Object command : description.getCommands()) {
					commands.put(String.valueOf(command), new PluginCommand());
				}
				plugins.add(plugin);
				// Enabled right after loading, without onLoad or depend ordering as on the server.
				plugin.onEnable();
			} catch (Exception exception) {
				log("Could not load " + jar + ": " + exception);
				exception.printStackTrace();
			}
		}
	}

	public void disablePlugins() {
		// Goes in load order; the server disables in reverse.
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onDisable();
			} catch (RuntimeException exception) {
				exception.printStackTrace();
			}
			pluginManager.disablePlugin(plugin);
			scheduler.cancelTasks(plugin);
		}
		plugins.clear();
		commands.clear();
	}

	public void join(String name) {
		World world = worlds.get(0);
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		EntityPlayer entity = new EntityPlayer(console, ((CraftWorld) world).getHandle(), profile, new PlayerInteractManager(((CraftWorld) world).getHandle()));
		// An in-memory Netty channel with one pass-through handler named decoder replaces the
		// client connection.
		EmbeddedChannel channel = new EmbeddedChannel();
		channel.pipeline().addLast("decoder", new ChannelInboundHandlerAdapter());
		entity.playerConnection = new PlayerConnection(console, new NetworkManager(channel), entity);
		CraftPlayer player = new CraftPlayer(this, entity, world.getSpawnLocation());
		players.put(name, player);
		// Only the join event fires; the server fires login events first.
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(CraftPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().split(" +");
		// Only plugin.yml commands are known; the server also has built-in commands and the
		// plugin: prefix.
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException exception) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			exception.printStackTrace();
			return false;
		}
	}

	public CraftPlayer getPlayerExact(String name) {
		// Case-sensitive here; the server ignores case.
		return players.get(name);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players.values());
	}

	@Override
	public Player getPlayer(UUID id) {
		for (CraftPlayer player : players.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		return () -> name;
	}

	@Override
	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equalsIgnoreCase(name)) {
				return world;
			}
		}
		return null;
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}

// Stand-in for the 1.16.5 server's start class org.bukkit.craftbukkit.Main: a console host that loads plugins/*.jar and takes the commands of a player's client and of the console, a line each.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.v1_16_R3.PacketPlayInUseEntity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Main {

	private final CraftServer server;

	public Main(PrintStream out) {
		server = new CraftServer(out);
		server.loadPlugins();
	}

	// Runs one console line; false once the server has stopped.
	public boolean command(String line) {
		String[] args = line.trim().split(" +", 3);
		CraftPlayer player = args.length > 1 ? server.getPlayerExact(args[1]) : null;
		try {
			switch (args[0]) {
			case "":
				break;
			case "join":
				server.join(args[1]);
				break;
			case "quit":
				server.quit(online(player));
				break;
			case "op":
				online(player).setOp(true);
				break;
			case "chat":
				if (!args[2].startsWith("/")) {
					throw new IllegalArgumentException("chat <player> /<command> [args]");
				}
				server.dispatchCommand(online(player), args[2].substring(1));
				break;
			case "tp":
				String[] target = args[2].split(" +");
				World world = server.getWorld(target[0]);
				if (world == null) {
					throw new IllegalArgumentException("no world " + target[0]);
				}
				online(player).teleport(new Location(world, Double.parseDouble(target[1]), Double.parseDouble(target[2]), Double.parseDouble(target[3])));
				break;
			case "respawn":
				// Only the event fires; the player is not moved to a respawn location.
				server.getPluginManager().callEvent(new PlayerRespawnEvent(online(player)));
				break;
			case "click":
				PacketPlayInUseEntity packet = new PacketPlayInUseEntity(Integer.parseInt(args[2]), PacketPlayInUseEntity.EnumEntityUseAction.INTERACT);
				online(player).getHandle().playerConnection.networkManager.channel.pipeline().fireChannelRead(packet);
				break;
			case "tick":
				// Ticks come only on request, each a scheduler heartbeat and 50 ms sleep; the
				// server ticks by itself twenty times a second.
				for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 1; i > 0; i--) {
					server.getScheduler().mainThreadHeartbeat();
					Thread.sleep(50);
				}
				break;
			case "reload":
				server.disablePlugins();
				server.loadPlugins();
				break;
			// Stop here only disables plugins; the server also saves worlds and players before
			// exiting.
			case "stop":
				server.disablePlugins();
				return false;
			default:
				server.dispatchCommand(server.getConsoleSender(), line);
			}
		} catch (RuntimeException | InterruptedException exception) {
			server.log("Error: " + exception);
		}
		return true;
	}

	private CraftPlayer online(CraftPlayer player) {
		if (player == null) {
			throw new IllegalArgumentException("no such player online");
		}
		return player;
	}

	public static void main(String[] arguments) throws IOException {
		Main console = new Main(new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!console.command(line)) {
				return;
			}
		}
		console.command("stop");
	}
}

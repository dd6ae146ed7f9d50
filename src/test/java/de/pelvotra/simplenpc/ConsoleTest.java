/*
 * Gives each integration test a fresh console server and a local Mojang profile server. The
 * profile server starts once per class, and its port goes into the two system properties
 * StringUtil reads. Before each test, plugins/SimpleNPC is deleted, the plugin jar is copied in,
 * and a console is started whose printed output collects in one buffer. Tests drive the server
 * with console lines through run, which returns only the text printed for those lines, and read
 * results back with npcId, count, file and pipeline. edit changes a plugin file on disk, so a
 * later reload reads it.
 */
package de.pelvotra.simplenpc;

import com.mojang.api.MojangApi;
import com.sun.net.httpserver.HttpServer;

import io.netty.channel.ChannelPipeline;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the console of the stand-in server in target/server with target/SimpleNPC.jar in plugins/
 * and the Mojang stand-in on loopback, as the README starts them.
 */
abstract class ConsoleTest {

	static final Path FOLDER = Paths.get("plugins/SimpleNPC");
	private static HttpServer mojang;
	private ByteArrayOutputStream out;
	private Main console;

	@BeforeAll
	static void startMojang() throws Exception {
		// Port 0 lets the system choose a free port; the real port is read back from the bound
		// address on the next line.
		mojang = MojangApi.start(0, new File("../../stubs/accounts.txt"));
		String url = "http://localhost:" + mojang.getAddress().getPort();
		// Both properties point at the same server, which answers the name lookup path and the
		// session profile path.
		System.setProperty("simplenpc.mojang.api", url);
		System.setProperty("simplenpc.mojang.sessionserver", url);
	}

	@AfterAll
	static void stopMojang() {
		mojang.stop(0);
	}

	@BeforeEach
	void startServer() throws Exception {
		if (Files.exists(FOLDER)) {
			try (Stream<Path> files = Files.walk(FOLDER)) {
				// Reverse order puts each file before the folder holding it, so every folder is
				// already empty when its turn comes; File.delete on a folder that still has files
				// fails.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		Files.createDirectories(FOLDER);
		Files.copy(Paths.get("../SimpleNPC.jar"), Paths.get("plugins/SimpleNPC.jar"), StandardCopyOption.REPLACE_EXISTING);
		out = new ByteArrayOutputStream();
		console = new Main(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void stopServer() {
		console.command("stop");
	}

	/** Everything the server printed since it started. */
	String output() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** What the server printed for these console lines. */
	String run(String... lines) {
		// Marks how many bytes were printed before these lines; if 120 bytes came earlier, only
		// the text from byte 120 on is returned.
		int from = out.size();
		for (String line : lines) {
			console.command(line);
		}
		byte[] all = out.toByteArray();
		return new String(all, from, all.length - from, StandardCharsets.UTF_8);
	}

	/** Joins an op with one NPC, Bob of that type with Pelvo's skin, beside him at the spawn. */
	int opWithNPC(String name, String type) {
		return npcId(run("join " + name, "op " + name, "chat " + name + " /simplenpc create Bob " + type + " Pelvo"));
	}

	static int npcId(String output) {
		// The loop keeps overwriting id, so the last spawn in the text wins. With spawns of ids 7
		// and then 9 it gives 9, and with none it gives -1.
		Matcher spawn = Pattern.compile("PacketPlayOutNamedEntitySpawn id=(\\d+)").matcher(output);
		int id = -1;
		while (spawn.find()) {
			id = Integer.parseInt(spawn.group(1));
		}
		return id;
	}

	static int count(String output, String text) {
		// The limit -1 keeps trailing empty parts, so a match at the very end still counts: "a,b,"
		// split on "," gives 3 parts, so 2 matches.
		return output.split(Pattern.quote(text), -1).length - 1;
	}

	static ChannelPipeline pipeline(String player) {
		// Reaches the netty pipeline of the player's connection, where PacketReader adds its
		// handler under the name SimpleNPC.
		return ((CraftServer) org.bukkit.Bukkit.getServer()).getPlayerExact(player).getHandle().playerConnection.networkManager.channel.pipeline();
	}

	static String file(String name) throws Exception {
		return new String(Files.readAllBytes(FOLDER.resolve(name)), StandardCharsets.UTF_8);
	}

	static void edit(String name, String from, String to) throws Exception {
		// Replaces every occurrence and writes the whole file back.
		Files.write(FOLDER.resolve(name), file(name).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}

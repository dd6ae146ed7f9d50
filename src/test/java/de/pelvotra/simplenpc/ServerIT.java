/*
 * Checks the plugin's life cycle through the console: the defaults written on start, what reload
 * and stop take out, and the command's answers to the console, to non-ops and to ops. It also
 * checks how joins, quits, world changes and respawns send the NPCs or take them back. Tests edit
 * the YAML files on disk and then run reload or simplenpc reload to see whether the plugin reads
 * the new values.
 */
package de.pelvotra.simplenpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.ChannelPipeline;

import org.junit.jupiter.api.Test;

/** Start, stop, the command's answers, joins, quits and world changes. */
class ServerIT extends ConsoleTest {

	@Test
	void startWritesEveryDefaultAndKeepsTheAdminsValues() throws Exception {
		assertTrue(output().contains("§9SimpleNPC §e1.0"));
		// The keys are expected in the order ConfigCreation sets them, one per line.
		assertTrue(file("config.yml").contains("Worldteleport Message: true\nCommand Message: true\nNPC Lookrange: 5"));
		assertTrue(file("permissions.yml").contains("ADMIN_PERMISSION: simplenpc.admin"));
		edit("language.yml", "&9SimpleNPC", "&cNPCs");
		// One key is changed and one removed before the reload. Afterwards the changed prefix
		// stays, while the removed key is written again, since setDefault only fills paths that
		// hold nothing.
		edit("language.yml", "NO_PERMISSION: '&cDazu hast du keine Rechte!'", "");
		run("reload");
		String language = file("language.yml");
		assertTrue(language.contains("PREFIX: '&cNPCs &8» '"));
		for (String key : new String[] { "NO_PERMISSION", "ONLY_PLAYER", "WORLDTELEPORT_MESSAGE: '&7Du wurdest zu &9%world%", "COMMAND_MESSAGE: '&7Du hast &9/%command%" }) {
			assertTrue(language.contains(key), key);
		}
	}

	@Test
	void stopAndReloadTakeEverythingOutAndReloadGivesTheNPCsBack() {
		int id = opWithNPC("Steve", "WORLD");
		run("chat Steve /simplenpc show", "tick 20");
		String reload = run("reload");
		assertTrue(reload.contains("PacketPlayOutEntityDestroy ids=[" + id + "]"));
		// The NPC's id and id + 1, its first info line, are both destroyed by the reload.
		assertTrue(reload.contains("PacketPlayOutEntityDestroy ids=[" + (id + 1) + "]"), "the first info line");
		assertTrue(reload.contains("§cDas Plugin wurde beendet."));
		// One tick after the reload the NPC is spawned again.
		assertTrue(run("tick").contains("PacketPlayOutNamedEntitySpawn"));
		// The pipeline is fetched before stop so the handler's removal can still be checked once
		// the server is down.
		ChannelPipeline pipeline = pipeline("Steve");
		assertNotNull(pipeline.get("SimpleNPC"));
		assertTrue(run("stop").contains("§cDas Plugin wurde beendet."));
		assertNull(pipeline.get("SimpleNPC"));
	}

	@Test
	void theCommandAnswersConsolePlayersAndAdmins() {
		// From the console the command answers with the only-player message, including the prefix.
		assertEquals("§9SimpleNPC §8» §cDieser Befehl ist nur für Spieler!\n", run("simplenpc show"));
		assertEquals("[Steve] §9SimpleNPC §8» §cDazu hast du keine Rechte!\n", run("join Steve", "chat Steve /simplenpc"));
		run("op Steve");
		// Each argument list that fits no subcommand gets the help header.
		for (String args : new String[] { "", " foo", " delete", " set Name 1", " create a b c d e" }) {
			assertTrue(run("chat Steve /simplenpc" + args).startsWith("[Steve] §6§lSimpleNPC Befehle:"), args);
		}
	}

	@Test
	void reloadReadsTheFilesAgain() throws Exception {
		run("join Steve", "op Steve");
		edit("language.yml", "&9SimpleNPC", "&cNPCs");
		edit("permissions.yml", "simplenpc.admin", "npc.admin");
		// The reload's own answer still carries the old prefix; only later messages use the new
		// one. Steve is op, so the changed permission name does not lock him out.
		assertEquals("§9SimpleNPC §8» §7Das Plugin wurde §aerfolgreich §7neu geladen.\n", run("simplenpc reload"));
		assertEquals("§cNPCs §8» §cDieser Befehl ist nur für Spieler!\n", run("simplenpc"));
		assertEquals("[Steve] §cNPCs §8» §7Du hast das Plugin §aerfolgreich §7neu geladen.\n", run("chat Steve /simplenpc reload"));
	}

	@Test
	void joinSendsTheNPCsOneATickAndQuitTakesTheReaderOut() {
		run("join Steve", "op Steve", "chat Steve /simplenpc create Bob WORLD Pelvo", "chat Steve /simplenpc create Tom WORLD Brixley");
		// Joining prints nothing at once; the NPCs follow, one per tick.
		assertEquals("", run("join Alex"));
		assertEquals(1, count(run("tick"), "[Alex] <- PacketPlayOutNamedEntitySpawn"));
		assertTrue(run("tick").contains("[Alex] <- PacketPlayOutPlayerInfo action=ADD_PLAYER profiles=[GameProfile{id="));
		ChannelPipeline pipeline = pipeline("Alex");
		assertNotNull(pipeline.get("SimpleNPC"));
		run("quit Alex");
		assertNull(pipeline.get("SimpleNPC"));
		// After the quit no packet reaches Alex.
		assertFalse(run("tick 2").contains("[Alex]"));
	}

	@Test
	void worldChangeAndRespawnSendTheNPCsAgain() {
		int id = opWithNPC("Steve", "WORLD");
		String away = run("tp Steve world_nether 0 64 0", "tick");
		assertTrue(away.contains("[Steve] <- PacketPlayOutEntityDestroy ids=[" + id + "]"));
		assertFalse(away.contains("NamedEntitySpawn"));
		// Each change into a world builds its NPC anew, so the id keeps rising.
		assertEquals(id + 2, npcId(run("tp Steve world 0 64 0", "tick")), "a new NPC, the one made in world_nether stayed unsent");
		String respawn = run("respawn Steve", "tick");
		// A respawn removes the current NPC, id + 2, and spawns the next one, id + 3.
		assertTrue(respawn.contains("PacketPlayOutEntityDestroy ids=[" + (id + 2) + "]"));
		assertEquals(id + 3, npcId(respawn));
	}
}

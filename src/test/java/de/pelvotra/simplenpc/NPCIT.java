/*
 * Drives /simplenpc and the NPC packets through the console. Each test checks two things: the
 * per-player packet and chat lines the server prints, and the locations.yml the plugin writes.
 * Most tests start with opWithNPC, which leaves one NPC in slot 1 and returns the entity id of its
 * last spawn. Changes of world, type and command answer with a fresh spawn, so tests read the new
 * id with npcId before they click. Console tick lines let scheduled plugin work, such as
 * PacketReader's runTask, run before the output is read.
 */
package de.pelvotra.simplenpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The NPCs: made, changed, deleted, shown by distance, turning and clicked. */
class NPCIT extends ConsoleTest {

	@Test
	void showTurnsTheInfoLinesOnAndOff() {
		int id = opWithNPC("Steve", "WORLD");
		run("chat Steve /simplenpc set Name 1 &aTom&Jerry");
		String shown = run("chat Steve /simplenpc show");
		assertTrue(shown.contains("§7Du siehst nun §aalle §7NPCs."));
		// One shown NPC brings eight info lines, each sent as a living-entity spawn with a custom
		// name.
		assertEquals(8, count(shown, "PacketPlayOutSpawnEntityLiving"));
		// replaceDefaults turns &a into §a but keeps &J, since J is no colour or format code.
		assertTrue(shown.contains("customName=§7Name§8: §e§aTom&Jerry,"));
		// A WORLD NPC with no world set shows "Keine Welt!" on its world line.
		assertTrue(shown.contains("customName=§7Welt§8: §eKeine Welt!,"));
		String hidden = run("chat Steve /simplenpc show");
		assertTrue(hidden.contains("§7Du siehst nun §ckeine §7NPCs mehr."));
		assertEquals(8, count(hidden, "PacketPlayOutEntityDestroy"));
		// Once hidden, later ticks send the info lines no more.
		assertFalse(run("tick 20").contains("PacketPlayOutSpawnEntityLiving"));
	}

	@Test
	void posenListsEveryPose() {
		String poses = run("join Steve", "op Steve", "chat Steve /simplenpc posen");
		// The list begins with STANDING and ends with DYING, one pose a line, each prefixed with
		// the player's name.
		assertTrue(poses.startsWith("[Steve] §6§lPosen§7:\n[Steve] §7- §eSTANDING\n"));
		assertTrue(poses.contains("§eSLEEPING\n") && poses.endsWith("§eDYING\n"));
	}

	@Test
	void createStoresInTheLowestFreeSlotAndShowsTheSkin() throws Exception {
		// The type and skin are given in lower case; the textures check below shows that the
		// account Pelvo was still found.
		String created = run("join Steve", "op Steve", "chat Steve /simplenpc create Bob world pelvo");
		Matcher textures = Pattern.compile("name=Bob, properties=\\{textures=\\[Property\\{name=textures, value=([^,]+),").matcher(created);
		assertTrue(textures.find());
		// The textures value is Base64 JSON, so decoding it shows which account's profile went
		// into the NPC's GameProfile.
		assertTrue(new String(Base64.getDecoder().decode(textures.group(1)), StandardCharsets.UTF_8).contains("\"profileName\":\"Pelvo\""));
		assertTrue(created.contains("PacketPlayOutNamedEntitySpawn id=" + npcId(created) + " uuid="));
		// Slot 1 is freed before Ann is made, so she must land in slot 1 and not in slot 3.
		run("chat Steve /simplenpc create Tom COMMAND Brixley", "chat Steve /simplenpc delete 1", "chat Steve /simplenpc create Ann WORLD Mirelda");
		// Steve stands at 0 64 0 with no rotation, so that is the stored location, and a new NPC
		// gets the pose STANDING.
		assertTrue(file("locations.yml").contains("NPC-1:\n    World: world\n    X: 0.0\n    Y: 64.0\n    Z: 0.0\n    Yaw: 0.0\n    Pitch: 0.0\n    Name: Ann\n    Type: WORLD\n    Skin: Mirelda\n    Pose: STANDING\n"));
		assertTrue(run("chat Steve /simplenpc create Bob PORTAL Pelvo").contains("§cDiese Art existiert nicht!"));
		assertTrue(run("chat Steve /simplenpc create Bob WORLD Nobody").contains("§cDieser Spieler existiert nicht!"));
		// Both refused creates write nothing, so no third slot appears.
		assertFalse(file("locations.yml").contains("NPC-3"));
	}

	@Test
	void deleteTakesTheNPCFromEveryPlayerAndGivesEachTheRestOnce() throws Exception {
		// Alex joins between the two creates. tick 3 lets the join's one-NPC-a-tick sending finish
		// before the delete.
		run("join Steve", "op Steve", "chat Steve /simplenpc create Bob WORLD Pelvo", "join Alex", "chat Steve /simplenpc create Tom WORLD Brixley", "tick 3");
		String deleted = run("chat Steve /simplenpc delete 1", "tick 3");
		assertTrue(deleted.contains("[Steve] §9SimpleNPC §8» §7Du hast den NPC §b1 §7gelöscht."));
		assertTrue(deleted.contains("[Alex] <- PacketPlayOutEntityDestroy"));
		// After the delete, each player gets the remaining NPC exactly once, not once per earlier
		// NPC.
		assertEquals(1, count(deleted, "[Steve] <- PacketPlayOutPlayerInfo action=ADD_PLAYER profiles=[GameProfile{id="));
		assertEquals(1, count(deleted, "[Alex] <- PacketPlayOutPlayerInfo action=ADD_PLAYER profiles=[GameProfile{id="));
		assertFalse(file("locations.yml").contains("NPC-1"));
		// A second delete of the same slot is refused.
		assertTrue(run("chat Steve /simplenpc delete 1").contains("§cDieser NPC existiert nicht!"));
	}

	@Test
	void setStoresAndSendsEachValue() throws Exception {
		int id = opWithNPC("Steve", "WORLD");
		String changed = run("chat Steve /simplenpc set Name 1 Rob", "chat Steve /simplenpc set World 1 World_Nether",
				"chat Steve /simplenpc set Skin 1 Mirelda", "chat Steve /simplenpc set Pose 1 sleeping");
		// Renaming removes the old entity from Steve's client.
		assertTrue(changed.contains("[Steve] <- PacketPlayOutEntityDestroy ids=[" + id + "]"));
		// The world name comes back in lower case: World_Nether is stored and shown as
		// world_nether.
		assertTrue(changed.contains("§7Der NPC §b1 §7teleportiert nun zu §9world_nether§7."));
		// npcId takes the last spawn, the one sent after the pose change, and its metadata must
		// carry SLEEPING.
		assertTrue(changed.contains("PacketPlayOutEntityMetadata id=" + npcId(changed) + " metadata={pose=SLEEPING}"));
		// 50 blocks is beyond the 40-block range, so the NPC is removed and spawned again on
		// return. The pose must come with that new spawn.
		assertTrue(run("tp Steve world 50 64 0", "tick 20", "tp Steve world 0 64 0", "tick 20").contains("metadata={pose=SLEEPING}"), "the pose outlasts a respawn");
		run("chat Steve /simplenpc set Type 1 Command", "chat Steve /simplenpc set Command 1 say hallo welt");
		assertTrue(file("locations.yml").contains("    Name: Rob\n    Type: COMMAND\n    Skin: Mirelda\n    Pose: SLEEPING\n    Worldname: world_nether\n    Command: say hallo welt\n"));
	}

	@Test
	void setRefusesWhatDoesNotFit() {
		opWithNPC("Steve", "WORLD");
		// "abc" does not parse, 0 is below 1, and 2 names no stored NPC, as only slot 1 exists.
		for (String number : new String[] { "abc", "0", "2" }) {
			assertTrue(run("chat Steve /simplenpc set Name " + number + " Rob").contains("§cBitte gebe eine Zahl an."), number);
		}
		assertTrue(run("chat Steve /simplenpc set World 1 world_moon").contains("§cDiese Welt existiert nicht!"));
		// A WORLD NPC refuses Command. After the switch to command, World is refused the same way.
		assertTrue(run("chat Steve /simplenpc set Command 1 say hallo").contains("§cDieser NPC führt keine Commands aus!"));
		assertTrue(run("chat Steve /simplenpc set Pose 1 flying").contains("§cDiese Pose existiert nicht!"));
		assertTrue(run("chat Steve /simplenpc set Skin 1 Nobody").contains("§cDieser Spieler existiert nicht!"));
		assertTrue(run("chat Steve /simplenpc set Type 1 portal").contains("§cDiese Art existiert nicht!"));
		run("chat Steve /simplenpc set Type 1 command");
		assertTrue(run("chat Steve /simplenpc set World 1 world").contains("§cDieser NPC teleportiert nicht zu Welten!"));
	}

	@Test
	void npcsAndInfosShowWithin40BlocksOnly() {
		int id = opWithNPC("Steve", "WORLD");
		run("chat Steve /simplenpc show", "tick 20");
		String away = run("tp Steve world 41 64 0", "tick 20");
		// The NPC stands at x 0, so x 41 is out of range. id + 1 is the first info line, which
		// goes as well.
		assertTrue(away.contains("PacketPlayOutEntityDestroy ids=[" + id + "]"));
		assertTrue(away.contains("PacketPlayOutEntityDestroy ids=[" + (id + 1) + "]"));
		// At x 40 the NPC and all eight info lines are sent again.
		String back = run("tp Steve world 40 64 0", "tick 20");
		assertTrue(back.contains("PacketPlayOutNamedEntitySpawn id=" + id + " "));
		assertEquals(8, count(back, "PacketPlayOutSpawnEntityLiving"));
	}

	@Test
	void npcsLookAtPlayersInTheLookRange() {
		int id = opWithNPC("Steve", "WORLD");
		// The player at x 3 is inside the look range of 5 from config.yml. Facing +x is yaw -90,
		// and angle(-90) = -90 * 256 / 360 = -64. At x 6 the NPC does not turn.
		assertTrue(run("tp Steve world 3 64 0", "tick").contains("PacketPlayOutEntityLook id=" + id + " yaw=-64 pitch=0 onGround=true"));
		assertFalse(run("tp Steve world 6 64 0", "tick").contains("PacketPlayOutEntityLook"));
	}

	@Test
	void clickTeleportsOrRunsTheCommandOnceASecond() throws Exception {
		int id = opWithNPC("Steve", "WORLD");
		// Without a world, a WORLD NPC's click passes the checks in use() without a teleport.
		assertFalse(run("tick 20", "click Steve " + id, "tick").contains("teleported"), "a WORLD NPC without a world does nothing");
		id = npcId(run("chat Steve /simplenpc set World 1 world_the_end"));
		// The two clicks come within one second, so PacketReader's 1000 ms check lets only the
		// first through and Steve is teleported once.
		String clicked = run("tick 20", "click Steve " + id, "click Steve " + id, "tick");
		assertEquals(1, count(clicked, "[Steve] teleported to world_the_end 0.0 64.0 0.0"));
		assertTrue(clicked.contains("[Steve] §9SimpleNPC §8» §7Du wurdest zu §9world_the_end §7teleportiert."));
		// Steve goes back to the overworld so the NPC, which stands there, is sent to him again.
		run("tp Steve world 0 64 0", "tick");
		id = npcId(run("chat Steve /simplenpc set Type 1 COMMAND", "chat Steve /simplenpc set Command 1 simplenpc posen"));
		String command = run("tick 20", "click Steve " + id, "tick");
		assertTrue(command.contains("[Steve] §6§lPosen§7:"));
		assertTrue(command.contains("[Steve] §9SimpleNPC §8» §7Du hast §9/simplenpc posen §7ausgeführt."));
		// With Command Message false, the command still runs (its last pose line, DYING, appears)
		// but the "ausgeführt" message is no longer sent.
		edit("config.yml", "Command Message: true", "Command Message: false");
		run("simplenpc reload");
		command = run("tick 20", "click Steve " + id, "tick");
		assertTrue(command.contains("§eDYING") && !command.contains("ausgeführt"));
	}
}

/*
 * Drives the mod from end to end through Main's console. One startup loads the entrypoints from
 * fabric.mod.json. Each test then feeds it join, jump, food and doublejump lines and checks the
 * captured standard output, the server player's food and the client's state. All tests share one
 * output buffer, which play clears before each batch. Tests also share the running game and the
 * config file, so after each one, reset deletes the file, reloads the defaults and removes Steve.
 */
package com.example.doublejump;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Plays through the stand-in game's console, started once: the mod registers into static events.
class DoublejumpTest {
    /**
     * Resolved against the working directory; tests delete or rewrite this file to steer what the
     * mod loads on reload.
     */
    static final Path CONFIG = Path.of("config/doublejump.json");
    /**
     * Receives everything printed after start redirects System.out, including the player-tagged
     * lines such as "[Steve] motion: ..." that the assertions look for.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /**
     * Startup console output followed by the config file it wrote, kept for later because the game
     * starts only once per run.
     */
    static String startup;

    // What the game prints for these console lines.
    static String play(String... lines) {
        // Clearing first means the returned text holds only what these lines printed.
        OUT.reset();
        List.of(lines).forEach(Main::command);
        return OUT.toString();
    }

    static int food() {
        return Main.server.getPlayerList().getPlayerByName("Steve").getFoodData().getFoodLevel();
    }

    @BeforeAll
    static void start() throws Exception {
        // Must come before Main.start so the entrypoint lines read from fabric.mod.json are
        // captured.
        System.setOut(new PrintStream(OUT, true));
        // Deleting first makes startup write a fresh default file, which
        // loadsFromManifestAndWritesDefaults then reads back.
        Files.deleteIfExists(CONFIG);
        Main.start();
        startup = OUT + Files.readString(CONFIG);
    }

    @AfterEach
    void reset() throws Exception {
        // With the file gone, reload falls back to the defaults, so the next test starts with
        // cooldown 10, hunger 3 and no one revoked. "leave Steve" only prints an error if Steve is
        // not there.
        Files.deleteIfExists(CONFIG);
        play("leave Steve", "doublejump reload");
    }

    @Test
    void loadsFromManifestAndWritesDefaults() {
        assertTrue(startup.contains("doublejump main com.example.doublejump.DoublejumpMod"));
        assertTrue(startup.contains("doublejump client com.example.doublejump.DoublejumpClient"));
        assertTrue(startup.contains("\"cooldownSeconds\": 10"));
    }

    @Test
    void doubleJumpLaunchesAndCharges() {
        String out = play("join Steve", "boots Steve iron_boots", "jump");
        assertTrue(out.contains("[Steve] motion: 0.0 0.7 0.85"));
        assertEquals(0.85, Minecraft.getInstance().player.deltaMovement.z());
        // One jump at the default 3-bar cost must leave 14 food.
        assertEquals(14, food());
        assertTrue(out.contains("sound: item.armor.equip_iron"));
        assertTrue(out.contains("particles: cloud x20"));
    }

    @Test
    void refusedJumpsCostNothing() throws Exception {
        // Each cause must block the jump: a disabled server, a nether deny rule with Steve moved
        // there, a revoked Steve, a first jump that starts the cooldown, and food below the 3-bar
        // cost.
        for (String cause : List.of("doublejump disable", "doublejump nether deny,dim Steve the_nether",
                "doublejump revoke Steve", "jump", "food Steve 5")) {
            play("join Steve");
            // Splitting on commas turns the nether cause into two console lines: the rule, then
            // the move.
            play(cause.split(","));
            // Food is read after the cause runs, so the charge taken by the "jump" cause itself is
            // not counted.
            int food = food();
            String out = play("jump");
            assertFalse(out.contains("motion") || out.contains("actionbar"), cause);
            assertEquals(food, food(), cause);
            // Called by hand so that each cause starts from the defaults without Steve; otherwise
            // a disable or revoke would carry into the next cause.
            reset();
        }
    }

    @Test
    void countdownShowsEachSecondOnce() {
        // "wait 2.1" runs 42 ticks of 50 ms, past the 2-second cooldown. Each remaining whole
        // second must show once in yellow: 2, then 1.
        String out = play("doublejump cooldown 2", "join Steve", "jump", "wait 2.1");
        assertEquals(List.of("[Steve] actionbar: 2 (yellow)", "[Steve] actionbar: 1 (yellow)"),
                out.lines().filter(line -> line.contains("actionbar")).toList());
        // The last cooldown ended on 1; a new one starting on 1 shows it again.
        assertTrue(play("doublejump cooldown 1", "jump").contains("actionbar: 1"));
        // Leaving drops the running cooldown.
        assertTrue(play("leave Steve", "join Steve", "jump").contains("motion"));
    }

    @Test
    void clientFollowsEnabledFlag() throws Exception {
        // Joining must sync true to the client, and each later line must update
        // DoublejumpClient.serverEnabled.
        assertTrue(enabledAfter("join Steve"));
        assertFalse(enabledAfter("doublejump disable"));
        assertTrue(enabledAfter("doublejump enable"));
        // reload must push the file's value to players who have already joined.
        Files.writeString(CONFIG, "{\"enabled\": false}");
        assertFalse(enabledAfter("doublejump reload"));
        // Leaving must reset the client flag even though the server was just enabled.
        assertFalse(enabledAfter("doublejump enable", "leave Steve"));
    }

    static boolean enabledAfter(String... lines) {
        play(lines);
        return DoublejumpClient.serverEnabled;
    }

    @Test
    void operatorCommandsSaveAndRefuse() throws Exception {
        // Console commands succeed, and the new hunger cost must be saved to the file at once.
        assertTrue(play("doublejump hunger 5").contains("[DoubleJump] Hunger cost set to 5 bar(s)."));
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("\"hungerBars\": 5"));
        // A slash command typed by a player is answered as unknown, because only the console has
        // permission here.
        assertTrue(play("join Steve", "/doublejump disable").contains("[Steve] chat: Unknown or incomplete command"));
        // 300 is the highest cooldown the command accepts.
        assertTrue(play("doublejump cooldown 301").contains("Integer must not be more than 300, found 301"));
        assertTrue(play("doublejump revoke Alex").contains("No player was found"));
        // The three refused commands must leave the saved file byte for byte unchanged.
        assertEquals(saved, Files.readString(CONFIG));
    }

    @Test
    void configFileFallsBackToDefaults() throws Exception {
        // An empty file and truncated JSON must both be replaced by a freshly written default
        // file.
        for (String bad : List.of("", "{\"cooldownSeconds\": 5,")) {
            Files.writeString(CONFIG, bad);
            play("doublejump reload");
            assertTrue(Files.readString(CONFIG).contains("\"cooldownSeconds\": 10"), bad);
        }
        // Fields left out take their defaults (hunger 3), and a null revokedPlayers must become a
        // usable list, so revoking Steve leaves exactly one entry.
        Files.writeString(CONFIG, "{\"cooldownSeconds\": 42, \"revokedPlayers\": null}");
        play("doublejump reload", "join Steve", "doublejump revoke Steve");
        assertEquals(42, DoublejumpMod.config.cooldownSeconds);
        assertEquals(3, DoublejumpMod.config.hungerBars);
        assertEquals(1, DoublejumpMod.config.revokedPlayers.size());
    }

    @Test
    void launchFacesYawAndBootsPickSound() {
        // Yaw 90 must send the whole 0.85 push along negative x, where the default yaw sends it
        // along z.
        play("join Steve", "yaw Steve 90", "jump");
        var motion = Minecraft.getInstance().player.deltaMovement;
        assertEquals(-0.85, motion.x(), 1e-6);
        assertEquals(0, motion.z(), 1e-6);
        // Pairs each boots item name with the sound suffix it must play; chainmail maps to chain
        // and golden to gold.
        String[] boots = "leather leather chainmail chain iron iron golden gold diamond diamond netherite netherite".split(" ");
        for (int i = 0; i < boots.length; i += 2) {
            String out = play("leave Steve", "join Steve", "boots Steve " + boots[i] + "_boots", "jump");
            // The trailing space keeps a shorter suffix from matching a longer one, so equip_gold
            // does not pass on equip_golden.
            assertTrue(out.contains("sound: item.armor.equip_" + boots[i + 1] + " "), boots[i]);
        }
        // With no boots, the sweep sound plays instead.
        assertTrue(play("leave Steve", "join Steve", "boots Steve none", "jump").contains("entity.player.attack.sweep"));
    }

    @Test
    void foodCostRules() {
        // Food 6 pays the default 3-bar cost exactly and leaves 0.
        play("join Steve", "food Steve 6", "jump");
        assertEquals(0, food());
        // With the cost set to 0, even an empty food bar allows the jump, and food stays at 0.
        assertTrue(play("leave Steve", "doublejump hunger 0", "join Steve", "food Steve 0", "jump").contains("motion"));
        assertEquals(0, food());
    }
}

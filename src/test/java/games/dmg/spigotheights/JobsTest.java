/*
 * End-to-end tests that feed StandInServer text commands and compare the text it returns. Each
 * start() builds a new server over one @TempDir folder, so calling it again acts as a restart that
 * must read back the config.yml and state.yml written earlier.
 */
package games.dmg.spigotheights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class JobsTest {
    @TempDir
    Path folder;

    /** Starts over the same folder, with the operator Alex and the player Sam online. */
    private StandInServer start() throws Exception {
        StandInServer server = new StandInServer(folder.toFile(), getClass().getClassLoader());
        server.run("join Alex op");
        server.run("join Sam");
        return server;
    }

    private static String scaleOfSam(StandInServer server) {
        // The scale is the reply's fifth space-separated word: "[Alex] Sam has scale 0.5 (...)"
        // gives "0.5".
        return server.run("cmd Alex heights player Sam").split(" ")[4];
    }

    @Test
    void startWritesDefaultsShowsSettingsAndRefusesInvalidConfig() throws Exception {
        assertEquals("[Alex] Spigot Heights: min=0.25, max=2.0, adjustment-step=0.25, launcher-threshold=0.5,"
                + " launcher-speed=1.5, launcher-cooldown-ticks=20\n", start().run("cmd Alex heights settings"));
        Path config = folder.resolve("plugins/SpigotHeights/config.yml");
        // A minimum of 3.0 above the maximum of 2.0 breaks a HeightSettings rule, and the
        // restarted server then answers as if /heights did not exist.
        Files.writeString(config, Files.readString(config).replace("minimum: 0.25", "minimum: 3.0"));
        assertEquals("Unknown command: /heights\n", start().run("cmd Alex heights settings"));
    }

    @Test
    void setBoundIsValidatedSavedAndKeptAfterRestart() throws Exception {
        StandInServer server = start();
        assertTrue(server.run("cmd Alex heights set min abc").contains("Invalid value"));
        assertEquals("[Alex] Invalid settings: minimum must not be above maximum.\n",
                server.run("cmd Alex heights set min 3"));
        assertTrue(server.run("cmd Alex heights set max 3").contains("Saved and active"));
        // The restart reads max 3.0 from config.yml; min is still 0.25 because the refused 3 was
        // never saved.
        assertTrue(start().run("cmd Alex heights settings").contains("min=0.25, max=3.0,"));
    }

    @Test
    void playerScaleIsToldValidatedSavedAndApplied() throws Exception {
        StandInServer server = start();
        assertEquals("[Alex] Sam has scale 1.0 (1.0 = normal).\n", server.run("cmd Alex heights player Sam"));
        assertTrue(server.run("cmd Alex heights player Bob").contains("No online player named 'Bob'"));
        assertTrue(server.run("cmd Alex heights player Sam 0.1").contains("Scale must be"));
        assertTrue(server.run("cmd Alex heights player Sam big").contains("Invalid scale"));
        server.run("cmd Alex heights player Sam 0.5");
        assertEquals("0.5", scaleOfSam(server));
        assertTrue(Files.readString(folder.resolve("plugins/SpigotHeights/state.yml")).contains("scale: 0.5"));
    }

    @Test
    void tabCompletesSubCommandsNamesAndValidValues() throws Exception {
        StandInServer server = start();
        assertEquals("settings,set,player\n", server.run("tab Alex heights "));
        assertEquals("Alex,Sam\n", server.run("tab Alex heights player "));
        // The suggestions lie within the default bounds 0.25..2.0; 0.4 is also below the 0.5
        // launcher threshold.
        assertEquals("0.25,0.4,0.5,1.0,2.0\n", server.run("tab Alex heights player Sam "));
    }

    @Test
    void nonAdminIsRefusedAndWrongArgumentsGetUsage() throws Exception {
        StandInServer server = start();
        assertTrue(server.run("cmd Sam heights settings").contains("You do not have permission"));
        assertEquals("\n", server.run("tab Sam heights "));
        assertTrue(server.run("cmd Alex heights set").startsWith("[Alex] Usage: /heights settings"));
    }

    @Test
    void craftingNeedsAnAwkwardPotionAndDrinkingShiftsScale() throws Exception {
        StandInServer server = start();
        // Row by row: chorus fruit in the four edge slots, the potion in the centre slot 4 and air
        // in the corners.
        String ring = "craft Sam AIR CHORUS_FRUIT AIR CHORUS_FRUIT POTION:%s CHORUS_FRUIT AIR CHORUS_FRUIT AIR";
        assertEquals("No result.\n", server.run(ring.formatted("WATER")));
        assertEquals("Result: Potion of Shifting\n", server.run(ring.formatted("AWKWARD")));
        // An awkward potion has no stature tag, so it leaves the scale at 1.0.
        server.run("drink Sam POTION:AWKWARD");
        assertEquals("1.0", scaleOfSam(server));
        String told = server.run("drink Sam");
        assertTrue(told.equals("[Sam] Your scale is now 0.75.\n") || told.equals("[Sam] Your scale is now 1.25.\n"));
        // The prefix "[Sam] Your scale is now " is 24 characters, so characters 24..28 hold "0.75"
        // or "1.25"; reading the same value after a fresh start() shows it was stored.
        assertEquals(told.substring(24, 28), scaleOfSam(server));
        assertEquals(told.substring(24, 28), scaleOfSam(start()));
    }

    @Test
    void storedScaleReturnsOnJoinAfterRestartAndOnRespawn() throws Exception {
        start().run("cmd Alex heights player Sam 0.5");
        StandInServer server = start();
        assertEquals("0.5", scaleOfSam(server));
        server.run("respawn Sam");
        assertEquals("0.5", scaleOfSam(server));
    }

    private static String stepOntoHopper(StandInServer server) {
        // Going from y 80 down to 65 puts Sam at block y 65, directly above the hopper at y 64.
        server.run("move Sam 0.5 80 0.5");
        return server.run("move Sam 0.5 65 0.5");
    }

    @Test
    void launcherThrowsOnlySmallPlayersOutOfAnEmptyExitAfterCooldown() throws Exception {
        StandInServer server = start();
        // The hopper faces east into the dispenser at x 1, which faces up, making (1, 65, 0) its
        // exit block.
        server.run("block 0 64 0 HOPPER EAST");
        server.run("block 1 64 0 DISPENSER UP");
        assertEquals("Sam at 0.5 65.0 0.5, velocity 0.0 0.0 0.0\n", stepOntoHopper(server));
        server.run("cmd Alex heights player Sam 0.4");
        // At scale 0.4 Sam lands at x 1.5, y 65.1 over the dispenser with velocity 0, 1.5, 0,
        // which is the up direction times the launcher speed 1.5.
        assertEquals("Sam at 1.5 65.1 0.5, velocity 0.0 1.5 0.0\n", stepOntoHopper(server));
        // Stepping on again inside the 20-tick cooldown does not fire the launcher.
        assertTrue(stepOntoHopper(server).startsWith("Sam at 0.5 65.0 0.5"));
        server.run("tick 20");
        server.run("block 1 65 0 STONE");
        // Once the cooldown has passed, stone in the exit block still prevents the launch.
        assertTrue(stepOntoHopper(server).startsWith("Sam at 0.5 65.0 0.5"));
    }
}

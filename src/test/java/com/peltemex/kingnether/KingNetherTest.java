/*
 * Tests load the plugin from target/classes into an ExampleServer and fire its events, checking
 * whether each one ends up cancelled and what the player or the "KingNether" logger received.
 * Every test first calls load, which gives it a new data folder, so no config.yml is carried over
 * from another test. The told() helper clears the player's messages as it reads them, so each
 * assertion sees only what arrived since the previous call. The roof patrol runs on a timer
 * thread, which is why two tests wait with Thread.sleep before they check.
 */
package com.peltemex.kingnether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.ExampleServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockIgniteEvent.IgniteCause;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KingNetherTest extends ExampleServer {
    /**
     * Wrapped in brackets because told() returns the message list's toString, so this matches
     * exactly one message.
     */
    static final String BUILD = "[\u00A7cYou can't build on the Nether Roof.]";
    /**
     * Unbracketed, with a trailing space, so it can be compared with single list entries and have
     * the lava warning appended directly.
     */
    static final String BEACON = "\u00A7cThere are 2 blocks that you must remove in order to make your beacon work. ";
    /**
     * Tests depend on the built resources under target/classes; this file is both the plugin's
     * default config and the base for edited configs.
     */
    static final Path DEFAULTS = new File("target/classes/config.yml").toPath();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Path config;

    /** Loads the plugin as a server does, into a new data folder whose config.yml, if settings are given, has them. */
    void load(String... settings) throws Exception {
        // With no settings nothing is written here, so the plugin's own saveDefaultConfig must
        // create the file.
        config = folder.newFolder().toPath().resolve("config.yml");
        if (settings.length > 0) {
            String text = new String(Files.readAllBytes(DEFAULTS));
            for (String setting : settings) {
                // The key is the text before the first colon, and the rest of its line is
                // replaced; "checkpos-ticks: 1" turns "checkpos-ticks: <anything>" into that line,
                // and a key missing from the defaults changes nothing.
                text = text.replaceAll(setting.split(":")[0] + ": .*", setting);
            }
            Files.write(config, text.getBytes());
        }
        server.loadPlugin(new File("target/classes"), config.getParent().toFile());
    }

    @Test
    public void enableWritesDefaultConfigAndBuildGuardStopsAtY127InTheNetherOnly() throws Exception {
        load();
        // With no settings, the file the plugin wrote must match the defaults line for line.
        assertEquals(Files.readAllLines(DEFAULTS), Files.readAllLines(config));
        assertTrue(place(nether, 0, 127));
        assertEquals(BUILD, told());
        assertTrue(breakAt(0, 127));
        // Y 126 in the nether and Y 127 in the overworld must both go ahead.
        assertFalse(place(nether, 0, 126) || breakAt(0, 126) || place(overworld, 0, 127));
        // A place event that is already cancelled must still produce the roof message.
        BlockPlaceEvent cancelled = new BlockPlaceEvent(nether.getBlockAt(0, 127, 0), player);
        cancelled.setCancelled(true);
        fire(cancelled);
        assertEquals(BUILD, told());
    }

    @Test
    public void teleportGuardStopsAtY126InTheNetherOnly() throws Exception {
        load();
        assertTrue(teleport(nether, 126));
        // Only the Y 126 teleport sent a message, so told() holds just one.
        assertFalse(teleport(nether, 125));
        assertEquals("[\u00A7cYour teleport to the Nether Roof has been canceled.]", told());
    }

    @Test
    public void growthGuardLogsEachRoofBlock() throws Exception {
        load();
        List<String> logged = new ArrayList<>();
        // The filter records every message and returns true, so the records are still logged.
        Logger.getLogger("KingNether").setFilter(record -> logged.add(record.getMessage()));
        assertTrue(grow(nether, 126));
        // grow(126) covers Y 125 to 127, and two messages mean only Y 126 and 127 count; grow(124)
        // covers Y 123 to 125 and goes ahead.
        assertEquals("[Prevented generation on Nether Roof, Prevented generation on Nether Roof]", logged.toString());
        assertFalse(grow(nether, 124));
    }

    @Test
    public void roofPatrolSendsNetherRoofPlayersToSpawn() throws Exception {
        load();
        player.teleport(new Location(nether, 0, 126, 0));
        Player below = new Player(new Location(nether, 0, 125, 0));
        Player elsewhere = new Player(new Location(overworld, 0, 130, 0));
        // Polls every 50 ms for at most about 5 seconds, until the patrol's first message arrives.
        for (int i = 0; i < 100 && player.messages.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // 64 is the stub world's spawn Y.
        assertEquals(64, player.getLocation().getBlockY());
        assertEquals("[\u00A7cYou've been found on the Nether's roof. To prevent any chunk corruption, you've been teleported to the world's spawn.]", told());
        assertEquals(125, below.getLocation().getBlockY());
        assertEquals(130, elsewhere.getLocation().getBlockY());
    }

    @Test
    public void blazeGuardCancelsOnlyFireballFires() throws Exception {
        load();
        assertTrue(ignite(IgniteCause.FIREBALL, EntityType.SMALL_FIREBALL) && ignite(IgniteCause.EXPLOSION, EntityType.FIREBALL));
        // The same cause with another entity or none, and the same entity with another cause, must
        // go ahead.
        assertFalse(ignite(IgniteCause.FIREBALL, null) || ignite(IgniteCause.FIREBALL, EntityType.FIREBALL) || ignite(IgniteCause.EXPLOSION, EntityType.SMALL_FIREBALL));
    }

    @Test
    public void beaconPlacementOpensTheBandFromTheFirstBedrockAndWarnsOfLava() throws Exception {
        load();
        // Y 122 lies below column(), which reads Y 123 to 127; the expected result leaves Y 123 as
        // air and turns the bedrock at Y 124 to 127 into barrier.
        nether.setType(0, 122, 0, Material.BEDROCK);
        assertFalse(placeBeacon(0, true));
        assertEquals(" AIR BARRIER BARRIER BARRIER BARRIER", column());
        // The beacon in column 2 has no bedrock above it, and it adds no third message.
        placeBeacon(1, false);
        nether.setType(2, 100, 0, Material.BEACON);
        place(nether, 2, 100);
        assertEquals(Arrays.asList(BEACON + "\u00A7cWarning ! There is lava out there !", BEACON), player.messages);
    }

    @Test
    public void beaconMessageOffSendsNothing() throws Exception {
        load("beacon-sendmessage: false");
        placeBeacon(0, true);
        assertEquals("[]", told());
    }

    @Test
    public void lavaWarningOffLeavesItOut() throws Exception {
        load("beacon-avertlava: false");
        placeBeacon(0, true);
        assertEquals("[" + BEACON + "]", told());
    }

    @Test
    public void barrierGuardHoldsWhileABeaconStandsAndBeaconBreakRestoresTheBedrock() throws Exception {
        load();
        placeBeacon(0, false);
        // Throws away the message from placing the beacon.
        told();
        assertTrue(breakAt(0, 124));
        assertEquals("[\u00A7cYou can't break this block as it has been replaced by the server.]", told());
        assertTrue(breakAt(0, 127));
        // At Y 127 only the roof message is sent, not the barrier message.
        assertEquals(BUILD, told());
        nether.setType(1, 124, 0, Material.BARRIER);
        // A barrier with no beacon beneath it is not protected.
        assertFalse(breakAt(1, 124));
        assertFalse(breakAt(0, 100));
        // Breaking the beacon goes ahead and turns its barriers back into bedrock.
        assertEquals(" AIR BEDROCK BEDROCK BEDROCK BEDROCK", column());
    }

    @Test
    public void existingConfigIsUsedAndSwitchedOffFeaturesAreLeftOut() throws Exception {
        // The config file exists before loading, so these values must be used instead of the
        // defaults; with one-tick checks, the 300 ms wait below would catch any patrol that still
        // ran.
        load("checkpos-enabled: false", "checkpos-ticks: 1", "no-fire-blaze: false", "beacon-repair: false");
        player.teleport(new Location(nether, 0, 127, 0));
        assertFalse(ignite(IgniteCause.FIREBALL, EntityType.SMALL_FIREBALL));
        placeBeacon(0, false);
        assertEquals(" AIR BEDROCK BEDROCK BEDROCK BEDROCK", column());
        Thread.sleep(300);
        assertEquals(127, player.getLocation().getBlockY());
        assertEquals("[]", told());
    }
}

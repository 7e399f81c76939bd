/*
 * Keeps the Nether's bedrock ceiling from covering a beacon. When a beacon is placed, the handler
 * scans the column above it and swaps the top bedrock for a replacement block. It can also tell
 * the player how many blocks still lie in the way. Breaking the beacon puts the bedrock back, and
 * while any beacon stands in the column, players can't break the replacement blocks. init must run
 * before registration, because both handlers read their messages from the fields it sets.
 */
package com.peltemex.kingnether;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

class Beacon implements Listener {
    String beaconMsg;
    boolean beaconBlockEn;
    boolean beaconLavaEn;
    String beaconBlockMsg;
    String beaconLavaMsg;
    /**
     * Block that stands in for the ceiling bedrock. Both handlers match on this type, one to
     * restore bedrock and one to protect it, so changing it changes what both treat as replaced.
     */
    Material ToReplaceBed = Material.BARRIER;

    public void init(String msg, boolean avertblock, String beaconblockmsg, boolean avertlava, String lavawarn) {
        beaconMsg = msg;
        beaconBlockEn = avertblock;
        beaconLavaEn = avertlava;
        beaconBlockMsg = beaconblockmsg;
        beaconLavaMsg = lavawarn;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlace(BlockPlaceEvent e) {
        boolean passedBed = false;
        // Starts at -1 because the scan begins on the beacon itself, which is neither air nor
        // bedrock and so is counted once. For example, a beacon at Y 60 with two netherrack blocks
        // above it ends at 2.
        int blockRemove = -1;
        boolean lava = false;
        if (!e.isCancelled()) {
            if (e.getBlock().getType().equals(Material.BEACON)) {
                Location location = e.getBlock().getLocation();
                if (location.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
                    // Walks the beacon's column from its own Y up to 127 by moving only the Y of
                    // location, so X and Z stay on the beacon.
                    for (int i = e.getBlock().getY(); i < 128; i++) {
                        location.setY(i);
                        Material thismaterial = location.getBlock().getType();
                        if (!thismaterial.equals(Material.AIR) && !thismaterial.equals(Material.BEDROCK)) {
                            blockRemove++;
                        }
                        // Lava anywhere in the column at or above the beacon sets the flag for the
                        // warning.
                        if (thismaterial.equals(Material.LAVA) || thismaterial.equals(Material.STATIONARY_LAVA)) {
                            lava = true;
                        }
                        // Only layers 123 to 127 are rewritten. From the first bedrock found
                        // there, that layer and every layer above it become ToReplaceBed, whatever
                        // they held; bedrock at 124, for example, turns 124 to 127 into the
                        // replacement block. The type was read before setType, so the count and
                        // lava flag see the original blocks.
                        if (i >= 123) {
                            if (thismaterial.equals(Material.BEDROCK)) {
                                passedBed = true;
                            }
                            if (passedBed) {
                                location.getBlock().setType(ToReplaceBed);
                            }
                        }
                    }
                    if (beaconBlockEn) {
                        // Nothing is sent when only air and bedrock lie above the beacon. The lava
                        // text fills <avertlava> only when both the setting and the flag hold;
                        // otherwise the placeholder is emptied.
                        if (blockRemove > 0) {
                            String msg = beaconBlockMsg.replace("<nbblocks>", String.valueOf(blockRemove));
                            if (beaconLavaEn && lava) {
                                msg = msg.replace("<avertlava>", beaconLavaMsg);
                            } else {
                                msg = msg.replace("<avertlava>", "");
                            }
                            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                        }
                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent e) {
        boolean canbreak = true;
        Location location = e.getBlock().getLocation();
        if (!e.isCancelled() && location.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
            // Breaking a beacon turns every replacement block at 123 to 127 in its column back
            // into bedrock, even a layer that held something else before the beacon was placed.
            if (e.getBlock().getType().equals(Material.BEACON)) {
                for (int i = 123; i < 128; i++) {
                    location.setY(i);
                    if (location.getBlock().getType().equals(ToReplaceBed)) {
                        location.getBlock().setType(Material.BEDROCK);
                    }
                }
            }
            // The two branches exclude each other by block type, so location still holds the
            // broken block's own Y when it is tested here.
            if (e.getBlock().getType().equals(ToReplaceBed)) {
                if (location.getBlockY() >= 123) {
                    // A beacon anywhere from Y 0 to 127 in the same column blocks the break, not
                    // only one directly below.
                    for (int i = 0; i < 128; i++) {
                        location.setY(i);
                        if (location.getBlock().getType().equals(Material.BEACON)) {
                            canbreak = false;
                        }
                    }
                    if (!canbreak) {
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', beaconMsg));
                        e.setCancelled(true);
                    }
                }
            }
        }
    }
}

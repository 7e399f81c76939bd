/*
 * Plugin entry point that reads the configuration, guards the Nether ceiling itself and switches
 * on the other guards. Its handlers cancel placing and breaking blocks at Y 127 and above,
 * teleports to Y 126 and above, and structure growth reaching Y 126. onEnable then optionally
 * schedules CheckPos and registers BlazePrevent and Beacon, giving each its messages through init
 * before it starts. Messages use '&' colour codes, translated just before sending.
 */
package com.peltemex.kingnether;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class KingNether extends JavaPlugin implements Listener {

    /**
     * Every field here except checkPosTask is reassigned from the config in onEnable, before any
     * handler is registered, so no handler or task reads these initial values.
     */
    private boolean checkPos = true;
    private boolean preventBlaze = true;
    private boolean beacon = true;

    private long TicksTeleport = 40;
    private CheckPos checkPosTask = new CheckPos();
    private String disabledTeleport = "&cYour teleport to the Nether Roof has been canceled.";
    private String disabledBuild = "&cYou can't build on the Nether Roof.";
    private String roofTeleport = "&cYou've been found on the Nether's roof. To prevent any chunk corruption, you've been teleported to the world's spawn.";
    private String beaconMsg = "&cYou can't break this block as it has been replaced by the server.";
    private boolean beaconBlock = true;
    /**
     * <nbblocks> and <avertlava> are placeholders that Beacon fills in when it sends this text.
     */
    private String beaconBlockMsg = "&cThere are <nbblocks> blocks that you must remove in order to make your beacon work. <avertlava>";
    private boolean beaconBlockLava = true;
    private String beaconBlockLavaMsg = "&cWarning ! There is lava out there !";

    public void onEnable() {
        // Writes the bundled config.yml only when none exists yet, so the reads below find their
        // keys.
        this.saveDefaultConfig();
        checkPos = this.getConfig().getBoolean("checkpos-enabled");
        TicksTeleport = this.getConfig().getLong("checkpos-ticks");
        disabledTeleport = this.getConfig().getString("teleport-msg");
        disabledBuild = this.getConfig().getString("build-msg");
        roofTeleport = this.getConfig().getString("checkpos-msg");
        preventBlaze = this.getConfig().getBoolean("no-fire-blaze");
        beacon = this.getConfig().getBoolean("beacon-repair");
        beaconMsg = this.getConfig().getString("beacon-msg");
        beaconBlock = this.getConfig().getBoolean("beacon-sendmessage");
        beaconBlockMsg = this.getConfig().getString("beacon-blocks-remove");
        beaconBlockLava = this.getConfig().getBoolean("beacon-avertlava");
        beaconBlockLavaMsg = this.getConfig().getString("beacon-lavamessage");
        // This object's roof handlers are registered whatever the settings; only the extra guards
        // below depend on them.
        this.getServer().getPluginManager().registerEvents(this, this);
        if (checkPos) {
            // init has to come first because the task reads the server and message on every run.
            checkPosTask.init(this.getServer(), roofTeleport);
            // The delay and the period are both TicksTeleport, in server ticks: 40 is two seconds
            // at 20 ticks per second. The task runs on the main thread.
            this.getServer().getScheduler().runTaskTimer(this, checkPosTask, TicksTeleport, TicksTeleport);
        }
        if (preventBlaze) {
            this.getServer().getPluginManager().registerEvents(new BlazePrevent(), this);
        }
        if (beacon) {
            Beacon beaconcheck = new Beacon();
            // Beacon gets its settings before registration, so no event reaches it with unset
            // fields.
            beaconcheck.init(beaconMsg, beaconBlock, beaconBlockMsg, beaconBlockLava, beaconBlockLavaMsg);
            this.getServer().getPluginManager().registerEvents(beaconcheck, this);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlace(BlockPlaceEvent e) {
        if (!e.isCancelled()) {
            if (e.getBlock().getWorld().getEnvironment().equals(World.Environment.NETHER)) {
                // Only 127 and up, so a block at 126 can still be placed; CheckPos, when enabled,
                // still moves players found at 126 or above.
                if (e.getBlock().getLocation().getBlockY() >= 127) {
                    String msg = ChatColor.translateAlternateColorCodes('&', disabledBuild);
                    e.getPlayer().sendMessage(msg);
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent e) {
        if (!e.isCancelled()) {
            if (e.getBlock().getWorld().getEnvironment().equals(World.Environment.NETHER)) {
                // Same limit and message as placement. A replacement block at 127 is refused here
                // even when Beacon finds no beacon in its column.
                if (e.getBlock().getLocation().getBlockY() >= 127) {
                    String msg = ChatColor.translateAlternateColorCodes('&', disabledBuild);
                    e.getPlayer().sendMessage(msg);
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerTeleport(PlayerTeleportEvent e) {
        if (!e.isCancelled()) {
            // Only the destination is checked, so teleports out of the Nether, or into it below
            // 126, pass whatever their cause.
            if (e.getTo().getWorld().getEnvironment().equals(World.Environment.NETHER)) {
                if (e.getTo().getBlockY() >= 126) {
                    String msg = ChatColor.translateAlternateColorCodes('&', disabledTeleport);
                    e.getPlayer().sendMessage(msg);
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onGeneration(StructureGrowEvent e) {
        if (!e.isCancelled()) {
            if (e.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
                // Growth is cancelled if any block of the structure reaches Y 126. The loop
                // doesn't stop there, so the log line is written once per such block, three times
                // for a tree with three blocks that high.
                for (BlockState b : e.getBlocks()) {
                    if (b.getBlock().getLocation().getBlockY() >= 126) {
                        e.setCancelled(true);
                        this.getLogger().info("Prevented generation on Nether Roof");
                    }
                }
            }
        }
    }
}

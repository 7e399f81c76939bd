/*
 * Timed task that moves every player standing at block Y 126 or higher in a Nether world to that
 * world's spawn and tells them why. init must run before the first run, since run reads the server
 * and message from its fields.
 */
package com.peltemex.kingnether;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;

class CheckPos implements Runnable {
    private Server server;
    private String roofTeleport;

    public void init(Server serverForWorlds, String roofTeleportMsg) {
        server = serverForWorlds;
        roofTeleport = roofTeleportMsg;
    }

    @Override
    public void run() {
        for (World w : server.getWorlds()) {
            if (w.getEnvironment().equals(World.Environment.NETHER)) {
                for (Player p : w.getPlayers()) {
                    // 126 matches the teleport limit in KingNether, so players can't stay at a
                    // height they could not teleport to.
                    if (p.getLocation().getBlockY() >= 126) {
                        p.teleport(w.getSpawnLocation());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', roofTeleport));
                    }
                }
            }
        }
    }
}

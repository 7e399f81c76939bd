// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    // A timer thread stands in for the server's main thread.
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Returns no task here, so the timer cannot be cancelled.
        new Timer(true).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay * 50, period * 50);
    }
}

// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Location;

public class Player {
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private volatile Location location;

    public Player(Location location) {
        this.location = location;
        location.getWorld().getPlayers().add(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location to) {
        // Fires no teleport event and leaves the player in the first world's player list, unlike
        // Bukkit.
        location = to.clone();
    }

    public void sendMessage(String message) {
        messages.add(message);
    }
}

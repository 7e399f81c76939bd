// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class BlockIgniteEvent extends Event {
    public enum IgniteCause { FIREBALL, EXPLOSION }

    private final IgniteCause cause;
    private final Entity ignitingEntity;

    /**
     * Carries no block or player, unlike Bukkit's ignite event.
     */
    public BlockIgniteEvent(IgniteCause cause, Entity ignitingEntity) {
        this.cause = cause;
        this.ignitingEntity = ignitingEntity;
    }

    public IgniteCause getCause() {
        return cause;
    }

    public Entity getIgnitingEntity() {
        return ignitingEntity;
    }
}

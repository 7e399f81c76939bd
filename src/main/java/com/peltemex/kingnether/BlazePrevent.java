/*
 * Cancels a block ignition when a small fireball causes it with cause FIREBALL, or a large
 * fireball causes it with cause EXPLOSION; other causes and entities pass. The null test comes
 * first because an ignition with no entity has no type to read.
 */
package com.peltemex.kingnether;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockIgniteEvent;

public class BlazePrevent implements Listener {
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlaze(BlockIgniteEvent e) {
        if (e.getIgnitingEntity() != null
                && ((e.getCause().equals(BlockIgniteEvent.IgniteCause.FIREBALL) && e.getIgnitingEntity().getType().equals(EntityType.SMALL_FIREBALL))
                || (e.getCause().equals(BlockIgniteEvent.IgniteCause.EXPLOSION) && e.getIgnitingEntity().getType().equals(EntityType.FIREBALL)))) {
            e.setCancelled(true);
        }
    }
}

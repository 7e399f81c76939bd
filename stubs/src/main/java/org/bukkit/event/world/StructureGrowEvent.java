// Stand-in for the Bukkit API.
package org.bukkit.event.world;

import java.util.List;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.event.Event;

public class StructureGrowEvent extends Event {
    private final World world;
    private final List<BlockState> blocks;

    /**
     * Has no location, species or player here.
     */
    public StructureGrowEvent(World world, List<BlockState> blocks) {
        this.world = world;
        this.blocks = blocks;
    }

    public World getWorld() {
        return world;
    }

    public List<BlockState> getBlocks() {
        return blocks;
    }
}

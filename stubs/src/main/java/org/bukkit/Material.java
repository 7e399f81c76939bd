// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Only seven types exist here, unlike Bukkit's full Material list.
     */
    AIR, BEDROCK, BEACON, BARRIER, LAVA, STATIONARY_LAVA, NETHERRACK
}

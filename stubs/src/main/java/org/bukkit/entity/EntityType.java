// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
    SMALL_FIREBALL, FIREBALL
}

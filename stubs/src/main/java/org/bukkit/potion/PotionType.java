// Stand-in for Bukkit's PotionType: a few base potions.
package org.bukkit.potion;

public enum PotionType {
    /**
     * Bukkit's enum has many more types.
     */
    WATER, MUNDANE, THICK, AWKWARD
}

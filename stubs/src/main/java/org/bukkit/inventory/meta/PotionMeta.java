// Stand-in for Bukkit's PotionMeta: a potion's base type.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public final class PotionMeta extends ItemMeta {
    public PotionType basePotionType;

    public PotionType getBasePotionType() {
        return basePotionType;
    }
}

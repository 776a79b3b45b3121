// Stand-in for Bukkit's Material: the few materials the plug-in and its console use.
package org.bukkit;

public enum Material {
    AIR, STONE, HOPPER, DISPENSER, POTION, CHORUS_FRUIT
}

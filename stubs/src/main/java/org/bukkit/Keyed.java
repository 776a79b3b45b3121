// Stand-in for Bukkit's Keyed.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}

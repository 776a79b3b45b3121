// Stand-in for Bukkit's NamespacedKey: a key in the plug-in's own namespace.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        // No key check here; Bukkit throws for invalid key characters.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }
}

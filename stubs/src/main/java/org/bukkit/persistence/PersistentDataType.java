// Stand-in for Bukkit's PersistentDataType: only strings.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    /**
     * Unlike Bukkit's, this type has no conversion methods.
     */
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {};
}

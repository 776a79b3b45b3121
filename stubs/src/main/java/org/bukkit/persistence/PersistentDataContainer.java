// Stand-in for Bukkit's PersistentDataContainer: values under keys.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public final class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <C> void set(NamespacedKey key, PersistentDataType<?, C> type, C value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <C> C get(NamespacedKey key, PersistentDataType<?, C> type) {
        // The type is ignored; Bukkit throws on a mismatched stored value.
        return (C) values.get(key);
    }
}

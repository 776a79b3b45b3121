// Stand-in for Bukkit's ItemMeta: a display name and persistent data.
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    public String displayName;
    private final PersistentDataContainer data = new PersistentDataContainer();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }
}

// Stand-in for Bukkit's BlockData: a block's material.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {
    public final Material material;

    public BlockData(Material material) {
        this.material = material;
    }
}

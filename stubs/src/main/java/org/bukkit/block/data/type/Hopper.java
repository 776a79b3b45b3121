// Stand-in for Bukkit's Hopper block data: facing the block it feeds.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;

public final class Hopper extends Directional {
    public Hopper(BlockFace facing) {
        super(Material.HOPPER, facing);
    }
}

// Stand-in for Bukkit's World: the blocks that were set, air elsewhere.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

public final class World {
    public final Map<List<Integer>, BlockData> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }
}

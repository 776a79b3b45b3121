// Stand-in for Bukkit's Block: one position of a world.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(World world, int x, int y, int z) {
    public BlockData getBlockData() {
        return world.blocks.getOrDefault(List.of(x, y, z), new BlockData(Material.AIR));
    }

    public Material getType() {
        return getBlockData().material;
    }

    public boolean isEmpty() {
        return getType() == Material.AIR;
    }

    public Block getRelative(BlockFace face) {
        return new Block(world, x + face.modX, y + face.modY, z + face.modZ);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}

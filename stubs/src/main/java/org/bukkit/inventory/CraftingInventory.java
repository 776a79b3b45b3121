// Stand-in for Bukkit's CraftingInventory: the grid and its result.
package org.bukkit.inventory;

public final class CraftingInventory {
    private final ItemStack[] matrix;
    public ItemStack result;

    public CraftingInventory(ItemStack[] matrix) {
        this.matrix = matrix;
    }

    public ItemStack[] getMatrix() {
        return matrix;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}

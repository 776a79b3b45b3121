// Stand-in for Bukkit's ShapedRecipe: rows of ingredient letters and the result.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    public final ItemStack result;
    public String[] rows;
    public final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    public ShapedRecipe shape(String... rows) {
        // Rows go unchecked; Bukkit requires one to three equal-length rows.
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char letter, Material material) {
        ingredients.put(letter, material);
        return this;
    }
}

/*
 * Registers one shaped recipe whose result potion carries the SHIFTING name as a text tag in its
 * persistent data, and recognises stature potions by reading that tag back, so identify depends on
 * register writing the same kindKey and name. The recipe itself accepts any potion in the centre;
 * isAwkwardPotion gives callers the check that narrows it to awkward potions, as JobsTest expects.
 */
package games.dmg.spigotheights;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;

/** The Potion of Shifting recipe, and which items are stature potions. */
public final class PotionRecipes {
    private final JavaPlugin plugin;
    private final NamespacedKey shiftingKey;
    private final NamespacedKey kindKey;

    public PotionRecipes(JavaPlugin plugin) {
        this.plugin = plugin;
        this.shiftingKey = new NamespacedKey(plugin, "shifting_potion");
        this.kindKey = new NamespacedKey(plugin, "stature_potion");
    }

    public NamespacedKey shiftingKey() {
        return shiftingKey;
    }

    /** Chorus fruit around a potion; the potion is slot 4 of the crafting matrix. */
    public void register() {
        ItemStack result = new ItemStack(Material.POTION);
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName("Potion of Shifting");
        // identify reads this tag, not the display name, so a potion renamed to look alike but
        // lacking the tag is no stature potion.
        meta.getPersistentDataContainer()
                .set(kindKey, PersistentDataType.STRING, StaturePotion.SHIFTING.name());
        result.setItemMeta(meta);
        ShapedRecipe recipe = new ShapedRecipe(shiftingKey, result);
        recipe.shape(" C ", "CPC", " C ");
        recipe.setIngredient('C', Material.CHORUS_FRUIT);
        recipe.setIngredient('P', Material.POTION);
        plugin.getServer().addRecipe(recipe);
    }

    public boolean isAwkwardPotion(ItemStack item) {
        // A null item, a meta that is not PotionMeta, or any other base type gives false.
        return item != null
                && item.getItemMeta() instanceof PotionMeta meta
                && meta.getBasePotionType() == PotionType.AWKWARD;
    }

    public StaturePotion identify(ItemStack item) {
        ItemMeta meta = item == null ? null : item.getItemMeta();
        String kind = meta == null
                ? null : meta.getPersistentDataContainer().get(kindKey, PersistentDataType.STRING);
        // The stored text is compared with each constant's name; a missing tag (null) or an
        // unknown name falls through to null.
        for (StaturePotion potion : StaturePotion.values()) {
            if (potion.name().equals(kind)) {
                return potion;
            }
        }
        return null;
    }
}

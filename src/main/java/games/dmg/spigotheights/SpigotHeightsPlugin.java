/*
 * Wires the plugin together on enable. It reads HeightSettings from config.yml, wraps them in one
 * LiveHeightSettings, and shares that instance with the command, the stature listener and the
 * launcher, so a /heights set change reaches all of them at once. Player scales go to a separate
 * HeightStore. The potion recipes are registered before the listener that checks them is created.
 */
package games.dmg.spigotheights;

import java.util.Objects;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class SpigotHeightsPlugin extends JavaPlugin {
    @Override
    public void onEnable() {
        // This copies the bundled config.yml into the data folder when none exists there, so
        // getConfig has a file to read.
        saveDefaultConfig();
        HeightSettings settings;
        try {
            settings = loadSettings(getConfig());
        } catch (IllegalArgumentException exception) {
            getLogger().severe("Invalid configuration: " + exception.getMessage());
            // Any IllegalArgumentException while building the settings disables the plugin, and it
            // returns before any command or listener is registered.
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        SettingsFileStore configStore =
                new SettingsFileStore(getDataFolder().toPath().resolve("config.yml"));
        // The Saver writes config.yml first; the in-memory config is updated only if that write
        // returns, which keeps later getConfig reads in step with the file.
        LiveHeightSettings liveSettings = new LiveHeightSettings(settings, next -> {
            configStore.save(next);
            getConfig().set("height.minimum", next.minimum());
            getConfig().set("height.maximum", next.maximum());
        });
        HeightStore store = new HeightStore(getDataFolder());
        BukkitPlayerHeights onlinePlayers = new BukkitPlayerHeights(getServer());
        PlayerHeights playerHeights = new PlayerHeights(
                liveSettings, store, onlinePlayers::find, onlinePlayers::names);
        HeightsCommand executor = new HeightsCommand(liveSettings, playerHeights, getLogger());
        PluginCommand command = Objects.requireNonNull(
                getCommand("heights"), "Missing heights command declaration");
        command.setExecutor(executor);
        command.setTabCompleter(executor);
        PotionRecipes potions = new PotionRecipes(this);
        potions.register();
        getServer().getPluginManager()
                .registerEvents(new StatureListener(this, liveSettings, store, potions), this);
        getServer().getPluginManager()
                .registerEvents(new TinyPlayerLauncher(liveSettings), this);
        getLogger().info("Spigot Heights enabled.");
    }

    static HeightSettings loadSettings(FileConfiguration config) {
        return new HeightSettings(
                config.getDouble("height.minimum"),
                config.getDouble("height.maximum"),
                config.getDouble("height.adjustment-step"),
                config.getDouble("launcher.maximum-player-scale-exclusive"),
                config.getDouble("launcher.speed"),
                config.getInt("launcher.cooldown-ticks"));
    }
}

/*
 * Persists HeightSettings by loading the current config.yml, overwriting only the six settings
 * paths, and passing the rendered YAML to HeightStore.replace to write.
 */
package games.dmg.spigotheights;

import java.io.IOException;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;

/** Writes the settings into config.yml, keeping the file's other content. */
public final class SettingsFileStore {
    private final Path configFile;

    public SettingsFileStore(Path configFile) {
        this.configFile = configFile;
    }

    public void save(HeightSettings settings) throws IOException {
        // A missing or unreadable file loads as empty, and the saved text then holds only these
        // six values.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile.toFile());
        config.set("height.minimum", settings.minimum());
        config.set("height.maximum", settings.maximum());
        config.set("height.adjustment-step", settings.adjustmentStep());
        config.set("launcher.maximum-player-scale-exclusive", settings.launcherThreshold());
        config.set("launcher.speed", settings.launcherSpeed());
        config.set("launcher.cooldown-ticks", settings.launcherCooldownTicks());
        HeightStore.replace(configFile, config.saveToString());
    }
}

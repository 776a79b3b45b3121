/*
 * Keeps each player's chosen scale under players.<uuid>.scale in state.yml inside the plugin data
 * folder; it is loaded once at construction and held in memory. Reads come from memory. save
 * builds a copy with the change, writes it to disk through replace, and only then swaps the copy
 * in, so the in-memory state changes only after the file write returns. find and save are
 * synchronized on the store.
 */
package games.dmg.spigotheights;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/** Saves per-player scale values in a small YAML data file, not config.yml. */
public final class HeightStore {
    private final Path statePath;
    private YamlConfiguration state;

    public HeightStore(File dataFolder) {
        this.statePath = dataFolder.toPath().resolve("state.yml");
        this.state = YamlConfiguration.loadConfiguration(statePath.toFile());
    }

    public synchronized Double find(UUID playerId) {
        String path = path(playerId);
        // Returns a boxed null rather than 0 when the player has no saved entry, so callers can
        // tell a missing value from a stored one.
        return state.contains(path) ? state.getDouble(path) : null;
    }

    public synchronized void save(UUID playerId, double scale) throws IOException {
        YamlConfiguration next = new YamlConfiguration();
        try {
            // Round-tripping through text gives an independent copy; if the write below throws,
            // state still holds the old values.
            next.loadFromString(state.saveToString());
        } catch (InvalidConfigurationException exception) {
            throw new IOException("Could not copy player state", exception);
        }
        next.set(path(playerId), scale);
        replace(statePath, next.saveToString());
        state = next;
    }

    /** Writes a temporary file beside the file, then moves it over the file. */
    static void replace(Path file, String contents) throws IOException {
        Files.createDirectories(file.getParent());
        // For state.yml this is state.yml.tmp in the same directory, and a failed write leaves the
        // real file untouched.
        Path temporary = file.resolveSibling(file.getFileName() + ".tmp");
        Files.writeString(temporary, contents, StandardCharsets.UTF_8);
        try {
            Files.move(
                    temporary,
                    file,
                    StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException exception) {
            // Some file systems cannot move atomically; this fallback still replaces the file, but
            // without the atomic guarantee.
            Files.move(temporary, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static String path(UUID playerId) {
        return "players." + playerId + ".scale";
    }
}

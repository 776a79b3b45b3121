// Stand-in for Bukkit's JavaPlugin: what the server hands a plug-in, and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private Server server;
    private File dataFolder;
    private FileConfiguration config;
    public boolean enabled = true;

    /** Called by the server before onEnable, with what plugin.yml declares. */
    public final void init(String name, Iterable<String> commandNames, Server server, File dataFolder) {
        this.name = name;
        this.server = server;
        this.dataFolder = dataFolder;
        commandNames.forEach(command -> commands.put(command, new PluginCommand()));
    }

    public void onEnable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public PluginCommand getCommand(String command) {
        return commands.get(command);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(defaults, file.toPath());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Reads the file alone; Bukkit also attaches the jar's config.yml as defaults, so keys
            // missing from the file fall back there.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }
}

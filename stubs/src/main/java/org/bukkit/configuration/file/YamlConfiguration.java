// Stand-in for Bukkit's YamlConfiguration: reads and writes YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // Errors pass silently here; Bukkit logs invalid YAML and read errors other than a missing
        // file.
        try {
            config.loadFromString(Files.readString(file.toPath()));
        } catch (IOException | InvalidConfigurationException exception) {
            // As in Bukkit, a missing or unreadable file gives an empty configuration.
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) throws InvalidConfigurationException {
        try {
            Object data = new Yaml().load(contents);
            // Non-map YAML becomes an empty root here; Bukkit throws
            // InvalidConfigurationException.
            root = data instanceof Map ? (Map<Object, Object>) data : new LinkedHashMap<>();
        } catch (YAMLException exception) {
            throw new InvalidConfigurationException(exception);
        }
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }
}

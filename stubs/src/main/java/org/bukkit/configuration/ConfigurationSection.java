// Stand-in for Bukkit's configuration: a YAML file read with snakeyaml, looked up by dotted paths.
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {
    private final Map<?, ?> values;

    private ConfigurationSection(Map<?, ?> values) {
        this.values = values == null ? new HashMap<>() : values;
    }

    public static ConfigurationSection load(File file) {
        if (!file.exists()) return new ConfigurationSection(null);
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            return new ConfigurationSection(new Yaml().<Map<?, ?>>load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Every element becomes text, nulls and nested maps included; Bukkit's getStringList
            // keeps only strings and primitive wrappers.
            for (Object item : (List<?>) value) list.add(String.valueOf(item));
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    // Only this section's own keys: no caller asks for deeper ones.
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : values.keySet()) keys.add(String.valueOf(key));
        return keys;
    }
}

// Stand-in for Bukkit's JavaPlugin: a named plug-in with its data folder plugins/<name>, its
// config.yml there (copied from the plug-in's own when missing) and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;

public abstract class JavaPlugin {
    private String name;
    private ConfigurationSection config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public ConfigurationSection getConfig() {
        if (config == null) config = ConfigurationSection.load(new File(getDataFolder(), "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        saveResource("config.yml");
    }

    /**
     * Unlike Bukkit, whose saveResource takes a replace flag and throws IllegalArgumentException
     * for a resource it cannot find, this stub has no flag and hands a missing resource to
     * Files.copy as null.
     */
    protected void saveResource(String resource) {
        File file = new File(getDataFolder(), resource);
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Replacement for the Essentials plug-in: kits from its own kits.yml (copied from the default it
// ships when missing), an item database and one User per player for the server's run.
package com.earth2me.essentials;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
    private final Map<String, User> users = new HashMap<>();
    private final ItemDb itemDb = new ItemDb();
    private Kits kits;

    @Override
    public void onEnable() {
        saveResource("kits.yml");
        kits = new Kits(ConfigurationSection.load(new File(getDataFolder(), "kits.yml")).getConfigurationSection("kits"));
    }

    public Kits getKits() {
        return kits;
    }

    public ItemDb getItemDb() {
        return itemDb;
    }

    public User getUser(Player player) {
        // Keyed by lower-case name here; Essentials keys users by UUID.
        return users.computeIfAbsent(player.getName().toLowerCase(), User::new);
    }
}

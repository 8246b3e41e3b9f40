// Part of the Essentials replacement: the kits section of its kits.yml.
package com.earth2me.essentials;

import org.bukkit.configuration.ConfigurationSection;

public class Kits {
    private final ConfigurationSection kits;

    Kits(ConfigurationSection kits) {
        this.kits = kits;
    }

    public ConfigurationSection getKits() {
        return kits;
    }
}

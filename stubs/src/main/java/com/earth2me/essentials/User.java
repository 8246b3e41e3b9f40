// Part of the Essentials replacement: a player and when they last claimed each kit.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class User {
    final Map<String, Long> kitTimes = new HashMap<>();
    private final String name;

    User(String name) {
        this.name = name;
    }

    public Player getBase() {
        return Bukkit.getPlayer(name);
    }
}

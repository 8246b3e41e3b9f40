// Stand-in for the Bukkit API's static entry point: hands the plug-in the stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Server getPluginManager() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    /**
     * The holder is dropped here; Bukkit keeps it.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}

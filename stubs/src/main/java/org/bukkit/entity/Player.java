// Stand-in for a player on the stand-in server: a name, permissions, an inventory and the one open on screen.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory open;

    public Player(String name, List<String> permissions) {
        this.name = name;
        for (String permission : permissions) this.permissions.add(permission.toLowerCase());
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(name) == this;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Null when nothing is open; Bukkit's getOpenInventory returns an InventoryView, never null,
     * falling back to the player's own inventory view.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.print("[" + name + " opens] " + inventory);
    }

    public void closeInventory() {
        if (open != null) System.out.println("[" + name + " closes " + open.getName() + "]");
        open = null;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}

// Part of the Essentials replacement: resolves an item by material name or numeric id.
package com.earth2me.essentials;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemDb {
    public ItemStack get(String id, int quantity) throws Exception {
        Material type;
        try {
            // Enum names and ids only, no aliases.
            type = id.matches("\\d+") ? Material.getMaterial(Integer.parseInt(id)) : Material.valueOf(id.toUpperCase());
        } catch (IllegalArgumentException e) {
            type = null;
        }
        if (type == null) throw new Exception("Unknown item name: " + id);
        return new ItemStack(type, quantity);
    }
}

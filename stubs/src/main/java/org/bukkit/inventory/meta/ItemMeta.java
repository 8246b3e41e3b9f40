// Stand-in for Bukkit's ItemMeta: a display name (null when unset) and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta {
    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The live list, empty when unset; Bukkit returns a copy, or null without lore.
     */
    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName) && lore.equals(((ItemMeta) o).lore);
    }

    @Override
    public String toString() {
        return "\"" + (displayName == null ? "" : displayName) + "\" " + lore;
    }
}

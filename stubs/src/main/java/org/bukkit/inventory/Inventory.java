// Stand-in for Bukkit's Inventory: titled slots; printed as the title and each non-empty slot.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Only the first empty slot is used, and a full inventory drops the item; Bukkit merges
     * similar stacks and returns leftovers.
     */
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name + " (" + items.length + " slots)\n");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) out.append(slot).append(": ").append(items[slot]).append('\n');
        }
        return out.toString();
    }
}

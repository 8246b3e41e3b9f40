// Part of the Essentials replacement: a kit of kits.yml with its item lines and delay (seconds).
// A name without a kit is taken; its items and delay then throw.
package com.earth2me.essentials;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class Kit {
    private final String name;
    private final Essentials ess;

    public Kit(String name, Essentials ess) {
        this.name = name;
        this.ess = ess;
    }

    private ConfigurationSection section() throws Exception {
        ConfigurationSection kit = ess.getKits().getKits().getConfigurationSection(name);
        if (kit == null) throw new Exception("Kit " + name + " does not exist");
        return kit;
    }

    public List<String> getItems() throws Exception {
        return section().getStringList("items");
    }

    public void expandItems(User user) throws Exception {
        List<ItemStack> items = new ArrayList<>();
        for (String line : getItems()) {
            String[] parts = line.split(" +");
            MetaItemStack stack = new MetaItemStack(ess.getItemDb().get(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 1));
            stack.parseStringMeta(user.getBase(), true, parts, 2, ess);
            items.add(stack.getItemStack());
        }
        for (ItemStack item : items) user.getBase().getInventory().addItem(item);
    }

    public void setTime(User user) {
        user.kitTimes.put(name, System.currentTimeMillis());
    }

    /**
     * A negative delay lets the kit be claimed again at once here, whereas Essentials answers -1,
     * never again, once such a kit has been claimed.
     */
    public long getNextUse(User user) throws Exception {
        Long last = user.kitTimes.get(name);
        long next = last == null ? 0 : last + section().getInt("delay") * 1000L;
        return next <= System.currentTimeMillis() ? 0 : next;
    }
}

// Part of the Essentials replacement: applies name: and lore: tokens of a kit line to an item
// (underscores become spaces, | separates lore lines, & colour codes).
package com.earth2me.essentials;

import java.util.Arrays;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MetaItemStack {
    private final ItemStack stack;

    public MetaItemStack(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void parseStringMeta(CommandSender sender, boolean allowUnsafe, String[] string, int fromArg, Essentials ess) throws Exception {
        ItemMeta meta = stack.getItemMeta();
        for (int i = fromArg; i < string.length; i++) {
            String[] token = string[i].split(":", 2);
            String value = token.length < 2 ? "" : ChatColor.translateAlternateColorCodes('&', token[1].replace('_', ' '));
            // Only name and lore; Essentials also takes enchantments and other meta tokens.
            if (token.length == 2 && token[0].equalsIgnoreCase("name")) meta.setDisplayName(value);
            else if (token.length == 2 && token[0].equalsIgnoreCase("lore")) meta.setLore(Arrays.asList(value.split("\\|")));
            else throw new Exception("Unknown item meta: " + string[i]);
        }
        stack.setItemMeta(meta);
    }
}

// Stand-in for Bukkit's ChatColor: only the colour-code translation.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}

/*
 * Bukkit plugin entry point that, on enable, takes the Essentials plugin, looks up a Vault
 * Permission provider, registers two menu listeners and the justkit command, saves the default
 * config, then preloads every Essentials kit into a static map of kit name to item stacks. Static
 * fields hold the instance, the Essentials handle, the permission provider and the kit map, which
 * other classes read through static getters. loadAllKits reads the Essentials handle, so it only
 * works after onEnable has set it.
 */
package ZalteVex.unfiX;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.Kit;
import com.earth2me.essentials.MetaItemStack;
import com.earth2me.essentials.textreader.SimpleTextInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class order extends JavaPlugin {
    private static order plugin;
    private static Permission perms = null;
    private static Essentials ess;
    /**
     * Filled by loadAllKits; a kit whose lines fail to load maps to an empty or partial list
     * rather than being left out.
     */
    private static HashMap<String, ArrayList<ItemStack>> kitItems = new HashMap<String, ArrayList<ItemStack>>();
    public void onDisable() {

    }

    public static void loadAllKits() {
        Iterator<String> kitNames = getEss().getKits().getKits().getKeys(false).iterator();

        while(kitNames.hasNext()) {
            String kitname = kitNames.next();
            ArrayList<ItemStack> items = new ArrayList<ItemStack>();

            try {
                Kit kit = new Kit(kitname, getEss());
                // Each kit line has the form: <item> [amount] [meta...]
                (new SimpleTextInput(kit.getItems())).getLines().forEach((item) -> {
                    // Splitting on runs of spaces turns "diamond 5 name:X" into ["diamond", "5",
                    // "name:X"]; with no second part the amount falls back to 1.
                    String[] parts = item.split(" +");

                    try {
                        ItemStack stack = getEss().getItemDb().get(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
                        // Null and air stacks are dropped, so they never reach the kit's list.
                        if(stack != null && stack.getType() != Material.AIR) {
                            MetaItemStack metaStack = new MetaItemStack(stack);
                            if(parts.length > 2) {
                                // Meta tokens are read from index 2 onward, past the item name and
                                // amount.
                                metaStack.parseStringMeta(null, true, parts, 2, getEss());
                            }

                            items.add(metaStack.getItemStack());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // put replaces any earlier entry under the same name, so calling loadAllKits again
            // refreshes each kit.
            kitItems.put(kitname, items);
        }

    }

    public static HashMap<String, ArrayList<ItemStack>> getKitItems() {
        return kitItems;
    }

    public static Permission getPerm() {
        return perms;
    }

    public static Essentials getEss() {
        return ess;
    }

    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§6Cracked and Leaked by SampleGroup (https://group.example) | Usage SampleWaterMark v1.1-DEV");
        plugin = this;
        // ess must be assigned here before loadAllKits runs at the end of this method.
        ess = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
        this.setupPerm();
        Bukkit.getPluginManager().registerEvents(new MainMenu(), this);
        Bukkit.getPluginManager().registerEvents(new PreviewMenu(), this);
        this.getCommand("justkit").setExecutor(new cmd());
        this.saveDefaultConfig();
        loadAllKits();
    }

    /**
     * Returns whether a provider was found; without one, perms stays null and getPerm returns
     * null.
     */
    private boolean setupPerm() {
        RegisteredServiceProvider<Permission> permissionProvider = this.getServer().getServicesManager().getRegistration(Permission.class);
        if(permissionProvider != null) {
            perms = permissionProvider.getProvider();
        }

        return perms != null;
    }

    public static order getInstance() {
        return plugin;
    }
}

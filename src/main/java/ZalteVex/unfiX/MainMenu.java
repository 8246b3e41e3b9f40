/*
 * Shows each player a 45-slot kit menu built from the plugin config and their primary permission
 * group, and reacts to clicks and to chosen commands. open fills the menu and puts one state item
 * in the centre slot. ClickMenu rebuilds the same state items to recognise what was clicked,
 * claims the kit through the Essentials Kit API on a left click, and passes right clicks to
 * PreviewMenu. open also resets the player's page in PreviewMenu.pages, so a preview reached from
 * here starts on its first page.
 */
package ZalteVex.unfiX;

import com.earth2me.essentials.Kit;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MainMenu implements Listener {
    /**
     * Holds the inventory last built by open; each call replaces it, so it refers to whoever
     * opened the menu most recently.
     */
    public static Inventory Menu;
    /**
     * Clicks are matched to this menu by title alone, and PreviewMenu uses the same title string,
     * so a click in either menu reaches both click handlers.
     */
    public static String INVENTORY_NAME = color("§0Меню наборов:");



    private static String color(final String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
    /**
     * True for an empty slot or an unnamed item; such clicks are dropped before any button
     * comparison.
     */
    private boolean hasNullPointer(ItemStack i){
        if (i == null || i.getType() == Material.AIR || i.getItemMeta().getDisplayName() == null){
            return true;
        };
        return false;
    }
    @EventHandler
    public void ClickMenu(final InventoryClickEvent event)
    {
    	Player p = (Player) event.getWhoClicked();
    	
    	// The chest and cooldown items are rebuilt exactly as open builds them, so the equals
    	// checks below match slot 22 while config and group are unchanged; this runs on every
    	// click in any inventory, before the title check.
    	String group = order.getPerm().getPrimaryGroup(p);
        List<String> clore = order.getInstance().getConfig().getStringList("chest.lore");
        clore.replaceAll(s -> s
                .replace("&","§")
                .replace("%name%",group));
    
		ItemStack chest = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("chest.id")))).setDurability((short) (order.getInstance().getConfig().getInt("chest.data"))).setName(order.getInstance().getConfig().getString("chest.displayname").replace("&","§").replace("%name%",group)).setLore(clore).toItemStack();
		List<String> cdlore = order.getInstance().getConfig().getStringList("cooldown.lore");
        cdlore.replaceAll(s -> s
                .replace("&","§")
                .replace("%name%",group));
        
		ItemStack cooldown = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("cooldown.id")))).setDurability((short) (order.getInstance().getConfig().getInt("cooldown.data"))).setName(order.getInstance().getConfig().getString("cooldown.displayname").replace("&","§").replace("%name%",group)).setLore(cdlore).toItemStack();
		
        if(event.getInventory() == null) return;
        if(hasNullPointer(event.getCurrentItem()))
        	return;
	    if(event.getInventory().getName().equals(INVENTORY_NAME)){
            // Cancelling every click on this title keeps items from being moved into or out of the
            // menu.
            event.setCancelled(true);
            if(event.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("close.displayname").replace("&","§"))){
            	event.getWhoClicked().closeInventory();
                return;
            }
            else if(event.getCurrentItem().equals(chest)){
            	if(event.getClick().isRightClick()){
					PreviewMenu.open(p);
					return;
            	} else if(event.getClick().isLeftClick()){
                	try {
    					Kit k = new Kit(group.toLowerCase(), order.getEss());
    					
    					// A player without the essentials.kits permission for the group just has
    					// the menu closed.
    					if(p.hasPermission("essentials.kits." + group)){
    					// expandItems gives the kit to the user and setTime records the claim, so
    					// the reopened menu shows the cooldown item when the kit has a delay.
    					k.expandItems(order.getEss().getUser(p));
    					k.setTime(order.getEss().getUser(p));
    					open(p);
    					}
    					else {
    						p.closeInventory();
    					}
    					
				} catch (Exception e) {
					e.printStackTrace();
				}
                	return;
            	}
        	}
            // On the cooldown item only a right click does anything; a left click stays cancelled.
            if(event.getCurrentItem().equals(cooldown))
        	{
            	if(event.getClick().isRightClick()){
					PreviewMenu.open(p);
					return;
            	}
            	
        	}
    	}
    }
    @EventHandler
    public void cmd(PlayerCommandPreprocessEvent event){
        List<String> rcmd = order.getInstance().getConfig().getStringList("replace-cmd");
        for(String comm : rcmd){
            // Only the command's own name is compared, so an entry "kit" leaves "/kits" and
            // "/kitfoo" alone; the menu is opened once, for the first entry that matches.
            if(event.getMessage().split(" ")[0].equals("/" + comm)){
                // Cancelling stops the server from running the listed command, so it opens this
                // menu instead.
                event.setCancelled(true);
                open(event.getPlayer());
                return;
            }
        }
    }
    public static void open(Player p) {
    	// A fresh five-row inventory on every open, so nothing carries over from an earlier view.
    	Menu = Bukkit.createInventory(null, 45, MainMenu.INVENTORY_NAME);
    	// Puts the player's preview at page 0 before any right click can open it.
    	PreviewMenu.pages.put(p.getName(), 0);
    	
    	String group = order.getPerm().getPrimaryGroup(p);
    	ItemStack light = new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE)).setDurability((short) 10).setName("").toItemStack();
		// Border frame; slots 36 and 44 are kept for the close buttons and the inner slots stay
		// empty apart from slot 22.
		for (int i : Arrays.asList(0,1,2,3,4,5,6,7,8,9,17,18,26,27,35,37,38,39,40,41,42,43)) {
			Menu.setItem(i, light);
		}
		List<String> close = order.getInstance().getConfig().getStringList("close.lore");
        close.replaceAll(s -> s.replace("&","§"));
		ItemStack close_b = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("close.id")))).setDurability((short) (order.getInstance().getConfig().getInt("close.data"))).setName(order.getInstance().getConfig().getString("close.displayname").replace("&","§")).setLore(close).toItemStack();
		Menu.setItem(44, close_b);
		Menu.setItem(36, close_b);
		
		
		List<String> clore = order.getInstance().getConfig().getStringList("chest.lore");
        clore.replaceAll(s -> s
                .replace("&","§")
                .replace("%name%",group));
    
		ItemStack chest = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("chest.id")))).setDurability((short) (order.getInstance().getConfig().getInt("chest.data"))).setName(order.getInstance().getConfig().getString("chest.displayname").replace("&","§").replace("%name%",group)).setLore(clore).toItemStack();
		List<String> nclore = order.getInstance().getConfig().getStringList("empty.lore");
        nclore.replaceAll(s -> s
                .replace("&","§")
                .replace("%name%",group));
        
		ItemStack nochest = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("empty.id")))).setDurability((short) (order.getInstance().getConfig().getInt("empty.data"))).setName(order.getInstance().getConfig().getString("empty.displayname").replace("&","§").replace("%name%",group)).setLore(nclore).toItemStack();
		
		List<String> cdlore = order.getInstance().getConfig().getStringList("cooldown.lore");
        cdlore.replaceAll(s -> s
                .replace("&","§")
                .replace("%name%",group));
        
		ItemStack cooldown = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("cooldown.id")))).setDurability((short) (order.getInstance().getConfig().getInt("cooldown.data"))).setName(order.getInstance().getConfig().getString("cooldown.displayname").replace("&","§").replace("%name%",group)).setLore(cdlore).toItemStack();
		
		
		try {
				Kit k = new Kit(group.toLowerCase(), order.getEss());
				
				// Centre slot: nochest when the kit map has no entry for the lowercased group,
				// chest when next use is 0, cooldown for any other value.
				Menu.setItem(22, (order.getKitItems().containsKey(group.toLowerCase())) ? k.getNextUse(order.getEss().getUser(p)) == 0 ? chest: cooldown : nochest);
			} catch (Exception e) {
				// If the kit lookup throws, the centre falls back to nochest so the menu still
				// opens.
				e.printStackTrace();
				Menu.setItem(22, nochest);
			}
		
		p.openInventory(Menu);
    }
}

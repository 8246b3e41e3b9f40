/*
 * Lets a player page through the items of the kit for their primary group, 21 per page, in a
 * 45-slot menu. The current page of each player is kept in the static pages map under their name.
 * MainMenu.open sets it to 0, and the up and down buttons in ClickMenu change it by one and call
 * open again to rebuild the whole view. open reads the item list from order.getKitItems() by
 * lowercased group and places the current slice inside a frame of panes and the close, return and
 * page buttons.
 */
package ZalteVex.unfiX;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PreviewMenu implements Listener {
    /**
     * Rebuilt by every open call and overwritten whichever player opens it.
     */
    public static Inventory Menu;
    /**
     * Same title as MainMenu, so clicks in either menu reach this handler; it acts only on items
     * named like the close, return, up or down config entries.
     */
    public static String INVENTORY_NAME = color("§0Меню наборов:");


    private static String color(final String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }


    /**
     * Unlike MainMenu's check, the display name is tested separately, after the title match.
     */
    private boolean hasNullPointer(ItemStack i){
        if (i == null || i.getType() == Material.AIR){
            return true;
        };
        return false;
    }

    /**
     * Page index per player name, starting at 0; ClickMenu unboxes it with get, so the player must
     * have opened a menu first.
     */
    public static HashMap<String, Integer> pages = new HashMap<String, Integer>();
    @EventHandler
    public void ClickMenu(final InventoryClickEvent event)
    {
    	Player p = (Player) event.getWhoClicked();
    	
    	order.getPerm().getPrimaryGroup(p);
    	
    		
        if(event.getInventory() == null) return;
        if(hasNullPointer(event.getCurrentItem()))
        	return;
	    if(event.getInventory().getName().equals(INVENTORY_NAME)){
            event.setCancelled(true);
        	// Unnamed items such as plain kit contents stop here, after the click is already
        	// cancelled.
        	if(event.getCurrentItem().getItemMeta().getDisplayName() == null){
        		return;
        	}
            if(event.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("close.displayname").replace("&","§"))){
            	event.getWhoClicked().closeInventory();
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("return.displayname").replace("&","§"))){
            	// MainMenu.open resets the page to 0, so previewing again starts from the first
            	// page.
            	MainMenu.open(p);
            	return;
        	}
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("up.displayname").replace("&","§"))){
				// For example page 0 becomes 1, after which open shows items 21 to 41.
				pages.put(p.getName(), pages.get(p.getName())+1);
				open(p);
				return;
        	}
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("down.displayname").replace("&","§"))){
            	// The down arrow is only placed on pages above 0, so from it page 1 goes back to
            	// 0.
            	pages.put(p.getName(), pages.get(p.getName())-1);
            	open(p);
            	return;
        	}
    	}
    }
    public static void open(Player p) {
    	Menu = Bukkit.createInventory(null, 45, INVENTORY_NAME);
    	String group = order.getPerm().getPrimaryGroup(p);
    	// Keeps a stored page and inserts 0 when none exists, so the pages.get calls below have a
    	// value to unbox.
    	if(pages.get(p.getName()) != null){
    		pages.put(p.getName(), pages.get(p.getName()));
    	}
    	else{
    		pages.put(p.getName(), 0);
    	}
    			
    	ItemStack light = new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE)).setDurability((short) 10).setName("").toItemStack();
		// Leaves 36, 37, 43 and 44 for close and return, 39 and 41 for the arrows, and 21 inner
		// slots for kit items.
		for (int i : Arrays.asList(0,1,2,3,4,5,6,7,8,9,17,18,26,27,35,38,39,40,41,42)) {
			Menu.setItem(i, light);
		}
		
		
		List<String> close = order.getInstance().getConfig().getStringList("close.lore");
        close.replaceAll(s -> s.replace("&","§"));
		ItemStack close_b = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("close.id")))).setDurability((short) (order.getInstance().getConfig().getInt("close.data"))).setName(order.getInstance().getConfig().getString("close.displayname").replace("&","§")).setLore(close).toItemStack();
		
		List<String> returnLore = order.getInstance().getConfig().getStringList("return.lore");
        returnLore.replaceAll(s -> s.replace("&","§"));
		ItemStack return_b = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("return.id")))).setDurability((short) (order.getInstance().getConfig().getInt("return.data"))).setName(order.getInstance().getConfig().getString("return.displayname").replace("&","§")).setLore(returnLore).toItemStack();
		
		List<String> u = order.getInstance().getConfig().getStringList("up.lore");
        // Pages are shown one-based: on stored page 0, %page% is 1 and %nextpage% is 2; %maxpage%
        // is the item count over 21 rounded up, so 22 items give 2.
        u.replaceAll(s -> s.replace("&","§")
        		.replace("%page%", Integer.toString(pages.get(p.getName())+1))
        		.replace("%nextpage%", Integer.toString(pages.get(p.getName())+2))
        		.replace("%maxpage%", Integer.toString( (int) (Math.ceil((order.getKitItems().get(group.toLowerCase()).size())/21.0)))));
		ItemStack up = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("up.id")))).setDurability((short) (order.getInstance().getConfig().getInt("up.data"))).setName(order.getInstance().getConfig().getString("up.displayname").replace("&","§")).setLore(u).toItemStack();
		
		List<String> d = order.getInstance().getConfig().getStringList("down.lore");
        d.replaceAll(s -> s.replace("&","§")
        		.replace("%page%", Integer.toString(pages.get(p.getName())+1))
        		.replace("%previouspage%", Integer.toString(pages.get(p.getName())))
        		.replace("%maxpage%", Integer.toString( (int) (Math.ceil((order.getKitItems().get(group.toLowerCase()).size())/21.0)))));
		ItemStack down = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("down.id")))).setDurability((short) (order.getInstance().getConfig().getInt("down.data"))).setName(order.getInstance().getConfig().getString("down.displayname").replace("&","§")).setLore(d).toItemStack();
		
		
		Menu.setItem(44,close_b);
		Menu.setItem(36,close_b);
		Menu.setItem(43,return_b);
		Menu.setItem(37,return_b);
		
		if(pages.get(p.getName()) > 0){
			Menu.setItem(39, down);
		}
		
		// Page n shows indices 21n to 21n+20; the next arrow appears only when index 21n+21
		// exists, e.g. with 22 items on page 0, 21 < 22 shows it.
		if((21 + (21*pages.get(p.getName()))) < order.getKitItems().get(group.toLowerCase()).size()){
			Menu.setItem(41, up);
		}
		// only 21 free slots are left between the border panes and the buttons
		for(int r = 1; r < 22; r++){
			// Index is r-1 plus 21 times the page; page 1 with 30 items adds indices 21 to 29.
			// addItem takes the first empty slot, filling 10 to 16, 19 to 25, then 28 to 34.
			if(order.getKitItems().get(group.toLowerCase()).size() > (r-1) + ((21)*(pages.get(p.getName())))){
				Menu.addItem(order.getKitItems().get(group.toLowerCase()).get((r-1) + ((21)*(pages.get(p.getName())))));
			}
		}
		
		p.openInventory(Menu);
    }
}

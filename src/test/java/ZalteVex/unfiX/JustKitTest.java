/*
 * Drives the plug-in end to end by console lines: start writes Essentials' kits.yml and boots the
 * server once for the class, and run feeds lines such as join, chat and click to dispatch while
 * capturing printed output. Tests then read the inventory a player has open, or their own; the
 * server, its players and their claim times persist across tests.
 */
package ZalteVex.unfiX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the plug-in on the stand-in server from console lines; each test joins players of its own. */
public class JustKitTest {
    private static Server server;

    /**
     * Runs before the server starts, since Essentials reads kits.yml when enabled; config.yml is
     * deleted so the first test proves that enabling writes it.
     */
    @BeforeClass
    public static void start() throws Exception {
        // vip: 22 items; default: exactly 21; mixed: one good line beside an unknown item and a bad amount
        String kits = "kits:\n  vip:\n    delay: 3600\n    items:\n    - diamond_sword 1 name:&bМеч lore:&7Острый|&7Прочный\n"
                + String.join("", Collections.nCopies(21, "    - torch 2\n"))
                + "  default:\n    delay: 3600\n    items:\n" + String.join("", Collections.nCopies(21, "    - bread 1\n"))
                + "  mixed:\n    delay: 0\n    items:\n    - stick 1\n    - bread many\n    - coal 3\n";
        // Files.write makes no parent folders.
        new File("plugins/Essentials").mkdirs();
        Files.write(new File("plugins/Essentials/kits.yml").toPath(), kits.getBytes(StandardCharsets.UTF_8));
        new File("plugins/JustKit/config.yml").delete();
        server = Server.start();
    }

    /** Runs console lines and returns what they print; every click must be cancelled. */
    private static String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 keep the Cyrillic names intact when the buffer is decoded.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines) server.dispatch(line);
        } finally {
            // Restored even if dispatch throws.
            System.setOut(console);
        }
        String printed = out.toString("UTF-8");
        // The server prints this for any click that no listener cancelled.
        assertFalse(printed.contains("was not cancelled"));
        return printed;
    }

    private static Inventory open(String player) {
        // Null when nothing is open; the assertNull checks rely on it.
        return Bukkit.getPlayer(player).getOpenInventory();
    }

    private static String name(String player, int slot) {
        return open(player).getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    public void enableWritesConfigAndCachesKitItems() {
        assertTrue(new File("plugins/JustKit/config.yml").exists());
        // One sword line plus 21 torch lines.
        assertEquals(22, order.getKitItems().get("vip").size());
        assertEquals("§bМеч", order.getKitItems().get("vip").get(0).getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7Острый", "§7Прочный"), order.getKitItems().get("vip").get(0).getItemMeta().getLore());
        // stick is no known material and many is no number, so only coal 3 is expected to remain.
        assertEquals(1, order.getKitItems().get("mixed").size());
        assertEquals(Material.COAL, order.getKitItems().get("mixed").get(0).getType());
    }

    @Test
    public void playerCommandOpensMenuWhateverFollows() throws Exception {
        // The extra words are expected to be ignored.
        run("join Ann vip", "chat Ann /justkit some words");
        assertEquals(MainMenu.INVENTORY_NAME, open("Ann").getName());
        assertEquals(Material.STAINED_GLASS_PANE, open("Ann").getItem(0).getType());
        assertEquals("§cЗакрыть", name("Ann", 36));
        assertEquals("§cЗакрыть", name("Ann", 44));
        // Slot 22 names the group given at join.
        assertEquals("§aНабор группы vip", name("Ann", 22));
    }

    @Test
    public void consoleCommandNeedsAnOnlinePlayer() throws Exception {
        assertTrue(run("justkit").contains("Error. Use /justkit <Nick>"));
        assertTrue(run("justkit Nobody").contains("Error. The player was not found."));
        // Lower-case ben finds Ben, since players are keyed by lower-cased name.
        run("join Ben default", "justkit ben");
        assertEquals("§aНабор группы default", name("Ben", 22));
    }

    @Test
    public void replacedCommandOpensMenuOthersGoOn() throws Exception {
        run("join Cat default", "chat Cat /kit");
        assertEquals("§aНабор группы default", name("Cat", 22));
        // /spawn is not taken over, so it fails in the server's command lookup.
        assertTrue(run("join Dan default", "chat Dan /spawn").contains("Unknown command: spawn"));
        assertNull(open("Dan"));
    }

    @Test
    public void slot22ShowsEmptyItemForGroupWithoutKit() throws Exception {
        // No kit is named admin; group VIP is expected to match the vip kit despite the case.
        run("join Eve admin", "chat Eve /justkit", "join Fay VIP", "chat Fay /justkit");
        assertEquals("§cУ группы admin нет набора", name("Eve", 22));
        assertEquals("§aНабор группы VIP", name("Fay", 22));
    }

    @Test
    public void leftClickClaimsKitOnceWithPermission() throws Exception {
        run("join Gus VIP Essentials.Kits.VIP", "chat Gus /justkit", "click Gus 22 left");
        // The 22 items fill a fresh inventory from slot 0, so the last torch lands in slot 21.
        assertEquals(Material.TORCH, Bukkit.getPlayer("Gus").getInventory().getItem(21).getType());
        assertEquals("§eНабор группы VIP перезаряжается", name("Gus", 22));
        // The 3600-second delay has not passed, so nothing more is added.
        run("click Gus 22 left");
        assertNull(Bukkit.getPlayer("Gus").getInventory().getItem(22));
        // Slot 44 closes the menu.
        run("click Gus 44 left");
        assertNull(open("Gus"));

        // Without Essentials.Kits.VIP the click is expected to close the menu and give nothing.
        run("join Hal vip", "chat Hal /justkit", "click Hal 22 left");
        assertNull(open("Hal"));
        assertNull(Bukkit.getPlayer("Hal").getInventory().getItem(0));
    }

    @Test
    public void rightClickPreviewsKitPageByPage() throws Exception {
        // The left click on slot 10 of the preview must only be cancelled.
        run("join Ivy vip", "chat Ivy /justkit", "click Ivy 22 right", "click Ivy 10 left");
        assertEquals("§bМеч", name("Ivy", 10));
        assertEquals("§eНазад", name("Ivy", 37));
        // 22 items split into 21 on page 1 and one torch on page 2.
        assertEquals(Arrays.asList("§7Страница 1 из 2", "§7Перейти на страницу 2"), open("Ivy").getItem(41).getItemMeta().getLore());
        run("click Ivy 41 left");
        assertEquals(Material.TORCH, open("Ivy").getItem(10).getType());
        assertNull(open("Ivy").getItem(11));
        assertEquals(Arrays.asList("§7Страница 2 из 2", "§7Вернуться на страницу 1"), open("Ivy").getItem(39).getItemMeta().getLore());
        run("click Ivy 39 left");
        assertEquals("§bМеч", name("Ivy", 10));
        run("click Ivy 43 left");
        assertEquals("§aНабор группы vip", name("Ivy", 22));
    }

    @Test
    public void nextPageArrowOnlyWhenAnotherPageHasItems() throws Exception {
        run("join Jon default", "chat Jon /justkit", "click Jon 22 right", "join Kim vip", "chat Kim /justkit", "click Kim 22 right");
        // default's 21 items fill one page exactly, so slot 41 keeps its filler pane.
        assertEquals(Material.STAINED_GLASS_PANE, open("Jon").getItem(41).getType());
        assertEquals("§aСледующая страница", name("Kim", 41));
    }
}

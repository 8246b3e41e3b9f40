// Stand-in for the Minecraft server (the host), not a rebuild of one: it enables the Essentials
// replacement, registers the Vault permission stand-in, loads the plug-in named by plugin.yml as a
// server does and then takes console lines (see README). It also plays the plugin and services managers.
package org.bukkit;

import com.earth2me.essentials.Essentials;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    final CommandSender console = message -> System.out.println(message);
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Permission permission = new Permission();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                if (!line.trim().isEmpty()) server.dispatch(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.plugin.onDisable();
    }

    public static Server start() throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        server.enable(new Essentials(), "Essentials");
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put(name.toString(), new Command());
        }
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.enable(server.plugin, (String) description.get("name"));
        return server;
    }

    private void enable(JavaPlugin plugin, String name) {
        plugin.setName(name);
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public void dispatch(String line) {
        String[] words = line.split(" +");
        Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
        if (words[0].equals("join") && words.length > 2) {
            players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(3, words.length)));
            permission.groups.put(words[1], words[2]);
            System.out.println(words[1] + " joined the game");
        } else if (words[0].matches("chat|click|inv") && player == null) {
            System.out.println("No player online named " + (words.length > 1 ? words[1] : ""));
        } else if (words[0].equals("chat") && words.length > 2) {
            String text = line.split(" +", 3)[2];
            if (!text.startsWith("/")) System.out.println("<" + player.getName() + "> " + text);
            else if (!callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) command(player, text.substring(1));
        } else if (words[0].equals("click") && words.length > 3) {
            Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
            int slot = Integer.parseInt(words[2]);
            ClickType click = ClickType.valueOf(words[3].toUpperCase());
            if (!callEvent(new InventoryClickEvent(player, inventory, inventory.getItem(slot), click)).isCancelled()) System.out.println("The click on slot " + slot + " was not cancelled");
        } else if (words[0].equals("inv")) {
            System.out.print(player.getInventory());
        } else {
            command(console, line);
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command: " + words[0]);
        else command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Handlers run in the order they were registered, with no priorities; Bukkit calls them by
     * EventPriority, lowest first and MONITOR last.
     */
    private <T> T callEvent(T event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return event;
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, method});
        }
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public Server getServicesManager() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Permission.class ? new RegisteredServiceProvider<>((T) permission) : null;
    }
}

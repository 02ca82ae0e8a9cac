/*
 * Runs with no ticks: scheduled tasks run only at the end of a chat line, and every effect becomes
 * one text line in lines.
 */
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// Stand-in of the game server: loads one plug-in as a server does and plays the lines a user types on it.
public class ConsoleServer implements Server {

    public final List<String> lines = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> show("to console: " + message);
    private final World world = new World();
    private final Thread mainThread = Thread.currentThread();
    private final List<Runnable> tasks = new ArrayList<>();
    private final BukkitScheduler scheduler = (plugin, task) -> tasks.add(task);
    private final JavaPlugin plugin;
    private final Set<String> commands;

    // loads the plug-in from a jar or classes folder through its plugin.yml, and enables it
    @SuppressWarnings("unchecked")
    public ConsoleServer(String pluginPath) throws Exception {
        Bukkit.setServer(this);
        ClassLoader loader = new URLClassLoader(new URL[] {new File(pluginPath).toURI().toURL()},
                getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = ((Map<String, Object>) description.get("commands")).keySet();
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        // onEnable is called right after construction; there is no onLoad or onDisable.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.play(line.trim());
        }
    }

    // one typed line: join NAME [op], /COMMAND, or NAME followed by an action
    public void play(String line) {
        String[] words = line.split(" ", 3);
        try {
            if (words[0].equals("join")) {
                join(words[1], words.length > 2 && words[2].equals("op"));
                return;
            }
            if (words[0].startsWith("/")) {
                command(console, line);
                return;
            }
            Player p = getPlayer(words[0]);
            if (p == null) {
                show("no player " + words[0] + " is online");
            } else if (words[1].startsWith("/")) {
                command(p, line.substring(words[0].length() + 1));
            } else if (words[1].equals("chat")) {
                chat(p, words[2]);
            } else if (words[1].equals("click")) {
                click(p, Integer.parseInt(words[2]));
            } else if (words[1].equals("hold")) {
                hold(p, Integer.parseInt(words[2]));
            } else if (words[1].equals("look")) {
                look(p, Float.parseFloat(words[2]));
            } else if (words[1].equals("rightclick")) {
                interact(p, Action.RIGHT_CLICK_AIR);
            } else if (words[1].equals("leftclick")) {
                interact(p, Action.LEFT_CLICK_AIR);
            } else {
                show("unknown action: " + line);
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException ex) {
            show("malformed line: " + line);
        }
    }

    // a player joins at 0 64 0; an op has every permission
    public Player join(String name, boolean op) {
        Player p = new Player(name, new Location(world, 0, 64, 0), op);
        players.add(p);
        show(name + " joins");
        return p;
    }

    // passes the command to the plug-in only when plugin.yml declares it
    public void command(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        String label = words[0].toLowerCase();
        if (!commands.contains(label)) {
            sender.sendMessage("Unknown command.");
            return;
        }
        // Permissions, aliases and usage from plugin.yml are not applied, and a false return sends
        // nothing, whereas Bukkit checks the command's permission first and sends its usage on
        // false.
        plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
    }

    // handled off the main thread and shown to every online player unless a handler cancels it; the
    // tasks that the handlers hand to the scheduler then run on the main thread, as at the next tick
    public void chat(Player p, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, text);
        if (!CompletableFuture.supplyAsync(() -> call(event, p.getName() + "'s chat line")).join()) {
            for (Player all : players) {
                show(all.getName() + " sees <" + p.getName() + "> " + text);
            }
        }
        // Tasks that click and interact handlers schedule wait until the next chat line, unlike
        // Bukkit's scheduler, which runs them on the next tick.
        tasks.forEach(Runnable::run);
        tasks.clear();
    }

    // raw slots below the open inventory's size are its own, the next 27 the main inventory, then the hotbar
    public void click(Player p, int rawSlot) {
        Inventory top = p.getOpenInventory();
        if (top == null) {
            show(p.getName() + " has no inventory open");
            return;
        }
        ItemStack item = rawSlot < 0 ? null : rawSlot < top.getSize() ? top.getItem(rawSlot)
                : p.getInventory().getItem((rawSlot - top.getSize() + 9) % 36);
        call(new InventoryClickEvent(p, top, rawSlot, item), p.getName() + "'s click");
    }

    public void hold(Player p, int slot) {
        ItemStack item = p.getInventory().getItem(slot);
        p.heldSlot = slot;
        show(p.getName() + " holds " + (item != null ? item : "nothing"));
    }

    public void look(Player p, float pitch) {
        p.pitch = pitch;
        show(p.getName() + " looks " + pitch + " degrees down");
    }

    public void interact(Player p, Action action) {
        call(new PlayerInteractEvent(p, action), p.getName() + "'s " + action);
    }

    // true when a handler cancelled the event
    private boolean call(Event event, String what) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            show(what + " is cancelled");
        }
        return event.isCancelled();
    }

    @Override
    public Player getPlayer(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        for (Player p : players) {
            // Only a whole name matches, ignoring case; Bukkit's getPlayer also accepts an online
            // name that starts with the given text.
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    @Override
    public void show(String line) {
        lines.add(line);
        System.out.println(line);
    }
}

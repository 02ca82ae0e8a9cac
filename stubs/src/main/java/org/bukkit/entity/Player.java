package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Stand-in of the server API, written from the plug-in's calls: an online player, facing +z.
public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private Location location;
    private final Inventory inventory = new Inventory(this, 36, "Inventory");
    private Inventory open;
    private final Set<Player> hidden = new HashSet<>();
    public int heldSlot;
    public float pitch; // degrees down, 0 straight ahead

    public Player(String name, Location location, boolean op) {
        this.name = name;
        this.location = location;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        show("to " + name + ": " + message);
    }

    // an op has every permission, anyone else none
    public boolean hasPermission(String permission) {
        return op;
    }

    public void hidePlayer(Player other) {
        if (hidden.add(other)) {
            show(other.name + " is hidden from " + name);
        }
    }

    public void showPlayer(Player other) {
        if (hidden.remove(other)) {
            show(other.name + " is shown to " + name);
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Null when no menu is open; Bukkit's getOpenInventory returns an InventoryView and is never
     * null.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory menu) {
        sync("inventory open");
        open = menu;
        show(name + " opens " + menu);
    }

    public void closeInventory() {
        if (open != null) {
            show(name + " closes " + open.getTitle());
            open = null;
        }
    }

    // an empty hand holds air, which has no meta
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    /**
     * Fires no teleport event and always returns true.
     */
    public boolean teleport(Location to) {
        sync("player teleport");
        location = to;
        show(name + " teleports to " + to);
        return true;
    }

    public void playSound(Location at, Sound sound, float volume, float soundPitch) {
        show(name + " hears " + sound + " at " + at + " volume " + volume + " pitch " + soundPitch);
    }

    // walks the line of sight from the eyes to the first block not in transparent, else the one at maxDistance
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        double down = Math.toRadians(pitch);
        Block block = null;
        for (int step = 0; step <= maxDistance * 20; step++) {
            double distance = step / 20.0;
            block = getWorld().getBlockAt(new Location(getWorld(), location.getX(),
                    location.getY() + 1.62 - distance * Math.sin(down), location.getZ() + distance * Math.cos(down)));
            if (!transparent.contains(block.getType())) {
                break;
            }
        }
        return block;
    }

    // the world may only change on the main thread
    private static void sync(String what) {
        if (!Bukkit.getServer().isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous " + what);
        }
    }

    private static void show(String line) {
        Bukkit.getServer().show(line);
    }
}

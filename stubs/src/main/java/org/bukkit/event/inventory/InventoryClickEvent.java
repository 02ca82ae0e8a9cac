package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Stand-in of the server API, written from the plug-in's calls: a click in an open inventory window.
public class InventoryClickEvent extends Event {

    private final Player whoClicked;
    private final Inventory top;
    private final int rawSlot;
    private final ItemStack currentItem;

    /**
     * Keeps no click type, slot type or inventory action.
     */
    public InventoryClickEvent(Player whoClicked, Inventory top, int rawSlot, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.top = top;
        this.rawSlot = rawSlot;
        this.currentItem = currentItem;
    }

    /**
     * Returns a Player here; Bukkit's getWhoClicked returns a HumanEntity.
     */
    public Player getWhoClicked() {
        return whoClicked;
    }

    // the top inventory of the window
    public Inventory getInventory() {
        return top;
    }

    // below the top's size a slot of it, above that one of the clicker's own inventory, negative outside
    public int getRawSlot() {
        return rawSlot;
    }

    // the item in the clicked slot, or null
    public ItemStack getCurrentItem() {
        return currentItem;
    }
}

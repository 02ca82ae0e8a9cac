package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

// Stand-in of the server API, written from the plug-in's calls: a titled row of slots.
public class Inventory {

    private final Player owner;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(Player owner, int size, String title) {
        this.owner = owner;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    // puts the item into the first empty slot; a full inventory takes nothing
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                slots[slot] = item;
                if (owner != null && owner.getInventory() == this) {
                    Bukkit.getServer().show(owner.getName() + " gets " + item + " in slot " + slot);
                }
                return;
            }
        }
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + ":");
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                text.append(" ").append(slot).append(" ").append(slots[slot]).append(",");
            }
        }
        return text.substring(0, text.length() - 1);
    }
}

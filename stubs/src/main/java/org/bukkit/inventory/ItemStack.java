package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

// Stand-in of the server API, written from the plug-in's calls: an item, one of its material.
public class ItemStack {

    private final Material type;
    private String displayName;

    public ItemStack(Material type) {
        this.type = type;
    }

    /**
     * The amount is dropped, so every stack here is one item.
     */
    public ItemStack(Material type, int amount) {
        this(type);
    }

    // a copy of the meta; air has none
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    @Override
    public String toString() {
        return displayName != null ? displayName : type.name();
    }
}

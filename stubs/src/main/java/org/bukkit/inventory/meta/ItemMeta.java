/*
 * A class here; an interface in Bukkit.
 */
package org.bukkit.inventory.meta;

// Stand-in of the server API, written from the plug-in's calls: an item's name; null until it is named.
public class ItemMeta {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }
}

/*
 * A class here; Bukkit's TNTPrimed is an interface.
 */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

// Stand-in of the server API, written from the plug-in's calls: a lit TNT. It never goes off here.
public class TNTPrimed {

    private final Location location;

    public TNTPrimed(Location location) {
        this.location = location;
    }

    public void setFuseTicks(int ticks) {
        Bukkit.getServer().show("TNTPrimed at " + location + " fuse " + ticks + " ticks");
    }
}

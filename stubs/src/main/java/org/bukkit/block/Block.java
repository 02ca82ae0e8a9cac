package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

// Stand-in of the server API, written from the plug-in's calls: one block of the flat world.
public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // the world is flat: solid ground below y 64, air from there up
    public Material getType() {
        return y < 64 ? Material.GRASS : Material.AIR;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        // Bare coordinates, unlike the string of a Bukkit block.
        return x + " " + y + " " + z;
    }
}

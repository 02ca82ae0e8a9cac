package org.bukkit;

import org.bukkit.block.Block;

// Stand-in of the server API, written from the plug-in's calls: one flat world.
public class World {

    public Block getBlockAt(Location location) {
        return new Block(this, (int) Math.floor(location.getX()), (int) Math.floor(location.getY()),
                (int) Math.floor(location.getZ()));
    }

    /**
     * Returns nothing and spawns no entity, whereas Bukkit returns the LightningStrike.
     */
    public void strikeLightning(Location location) {
        Bukkit.getServer().show("lightning strikes block " + getBlockAt(location));
    }

    public <T> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getConstructor(Location.class).newInstance(location);
            Bukkit.getServer().show(type.getSimpleName() + " spawns at " + location);
            return entity;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("cannot spawn " + type, ex);
        }
    }
}

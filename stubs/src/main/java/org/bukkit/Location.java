package org.bukkit;

// Stand-in of the server API, written from the plug-in's calls: a position in a world.
public class Location {

    private final World world;
    private final double x;
    private double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Prints bare coordinates, unlike the Location{world=...} form in Bukkit.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}

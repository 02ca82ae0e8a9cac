/*
 * Only the constants listed here exist.
 */
package org.bukkit;

// Stand-in of the server API, written from the plug-in's calls: the materials it names, and the ground.
public enum Material {
    AIR, GRASS, GOLD_AXE, TNT, BARRIER, FIREWORK, JUKEBOX, ENDER_PORTAL_FRAME, EXPLOSIVE_MINECART
}

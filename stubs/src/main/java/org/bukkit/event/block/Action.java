/*
 * Lacks LEFT_CLICK_BLOCK and PHYSICAL.
 */
package org.bukkit.event.block;

// Stand-in of the server API, written from the plug-in's calls: how a player clicked.
public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}

/*
 * Only two sounds exist here.
 */
package org.bukkit;

// Stand-in of the server API, written from the plug-in's calls: the sounds it plays.
public enum Sound {
    ENDERDRAGON_DEATH, ENDERMAN_SCREAM
}

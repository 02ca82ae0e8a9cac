/*
 * Only sendMessage here; Bukkit's also has getName.
 */
package org.bukkit.command;

// Stand-in of the server API, written from the plug-in's calls: a player or the console.
public interface CommandSender {

    void sendMessage(String message);
}

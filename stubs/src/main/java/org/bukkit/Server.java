/*
 * Bukkit's Server interface declares far more methods than these.
 */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

// Stand-in of the server API, written from the plug-in's calls: what Bukkit hands on to the server.
public interface Server {

    // the online player with that name, or null; a null name throws IllegalArgumentException
    Player getPlayer(String name);

    Collection<Player> getOnlinePlayers();

    PluginManager getPluginManager();

    CommandSender getConsoleSender();

    BukkitScheduler getScheduler();

    // true on the main thread, the only one that may change the world
    boolean isPrimaryThread();

    // stand-in only: prints one line of what happened
    void show(String line);
}

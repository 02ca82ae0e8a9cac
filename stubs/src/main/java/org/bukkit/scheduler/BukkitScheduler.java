package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in of the server API, written from the plug-in's calls: hands work to the server's main thread.
public interface BukkitScheduler {

    // runs the task on the main thread at the next tick
    void runTask(JavaPlugin plugin, Runnable task);
}

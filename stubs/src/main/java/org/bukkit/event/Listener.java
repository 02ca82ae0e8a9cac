package org.bukkit.event;

// Stand-in of the server API, written from the plug-in's calls: marks a class that holds event handlers.
public interface Listener {
}

/*
 * Every event is cancellable here, unlike in Bukkit.
 */
package org.bukkit.event;

// Stand-in of the server API, written from the plug-in's calls: an event that a handler may cancel.
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}

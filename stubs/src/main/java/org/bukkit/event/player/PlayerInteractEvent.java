/*
 * Carries no item and no clicked block, unlike Bukkit's event.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

// Stand-in of the server API, written from the plug-in's calls: a player clicking with what he holds.
public class PlayerInteractEvent extends Event {

    private final Player player;
    private final Action action;

    public PlayerInteractEvent(Player player, Action action) {
        this.player = player;
        this.action = action;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }
}

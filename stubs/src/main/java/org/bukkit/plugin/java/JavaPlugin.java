package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

// Stand-in of the server API, written from the plug-in's calls: the base of a plug-in's main class.
public abstract class JavaPlugin {

    private static JavaPlugin loaded;

    public JavaPlugin() {
        loaded = this;
    }

    // the loaded instance of a plug-in's main class
    public static <T extends JavaPlugin> T getPlugin(Class<T> main) {
        return main.cast(loaded);
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}

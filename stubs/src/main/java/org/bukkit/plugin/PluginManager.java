package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in of the server API, written from the plug-in's calls: hands each event to its handlers.
public class PluginManager {

    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    /**
     * The plugin argument is ignored, and a second listener of the same class replaces the first,
     * which Bukkit would keep.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    // calls every handler whose parameter takes this event; one that throws is reported and passed over
    public void callEvent(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            Method method = handler.getKey();
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException ex) {
                    Bukkit.getServer().show("could not pass " + event.getClass().getSimpleName() + " to "
                            + method.getName() + ": " + ex.getCause());
                }
            }
        }
    }
}

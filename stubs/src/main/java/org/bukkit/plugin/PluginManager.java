// Stand-in for the 1.16.5 server interface org.bukkit.plugin.PluginManager.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);
}

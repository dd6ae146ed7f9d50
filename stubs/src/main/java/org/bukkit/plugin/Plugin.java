// Stand-in for the 1.16.5 server interface org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();

	void onDisable();
}

// Stand-in for the 1.16.5 server interface org.bukkit.scheduler.BukkitScheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	boolean isQueued(int taskId);

	void cancelTask(int taskId);
}

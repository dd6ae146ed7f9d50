// Stand-in for the 1.16.5 server class org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler: runs tasks on the ticks.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {

	private static class Task implements BukkitTask {
		private final int id;
		private final Plugin plugin;
		private final Runnable runnable;
		private final long period;
		private long next;

		private Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private int lastId;
	private long currentTick;

	private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		// No check that the plugin is enabled, unlike CraftBukkit, which throws; a period of 0
		// runs once here, where CraftBukkit repeats it every tick.
		Task task = new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, -1);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period).id;
	}

	@Override
	public boolean isQueued(int taskId) {
		return tasks.stream().anyMatch(task -> task.id == taskId);
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void mainThreadHeartbeat() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next <= currentTick && tasks.contains(task)) {
				if (task.period > 0) {
					task.next = currentTick + task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.runnable.run();
				} catch (RuntimeException exception) {
					exception.printStackTrace();
				}
			}
		}
	}
}

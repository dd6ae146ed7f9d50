// Stand-in for the 1.16.5 server class org.bukkit.plugin.SimplePluginManager: calls the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {

	private static class Handler {
		private final Plugin plugin;
		private final Listener listener;
		private final Method method;

		private Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Declared methods only, so inherited public handlers are missed; Bukkit also scans
		// getMethods.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		// Registration order, unlike Bukkit's priority order.
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException exception) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + ": " + exception.getCause());
					exception.getCause().printStackTrace();
				}
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		handlers.removeIf(handler -> handler.plugin == plugin);
	}
}

// Stand-in for the Bukkit server API: calls each @EventHandler method for events of its parameter's type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/**
	 * Returns the event, where Bukkit's callEvent returns void; handlers run in registration
	 * order, with no priorities.
	 */
	public <E extends Event> E callEvent(E event) {
		for (int i = 0; i < handlers.size(); i++) {
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
		return event;
	}
}

// Bukkit API stand-in: passes events to listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	Map<Method, Listener> handlers = new LinkedHashMap<>();
	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)){
				handlers.put(m, listener);
			}
		}
	}
	/**
	 * Runs handlers in registration order and ignores their priority, which Bukkit uses to order
	 * them.
	 */
	public void callEvent(Object event){
		for(Map.Entry<Method, Listener> h : handlers.entrySet()){
			if(h.getKey().getParameterTypes()[0].isInstance(event)){
				try{
					h.getKey().invoke(h.getValue(), event);
				}catch(Exception e){
					System.out.println("Could not pass event: " + e.getCause());
				}
			}
		}
	}
}

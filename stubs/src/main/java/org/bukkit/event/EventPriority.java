// Bukkit API stand-in: priorities.
package org.bukkit.event;

public enum EventPriority{
	HIGHEST
}

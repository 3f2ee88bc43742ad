// Bukkit API stand-in: sounds.
package org.bukkit;

public enum Sound{
	BLOCK_NOTE_HAT
}

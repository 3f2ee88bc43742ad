// Bukkit API stand-in: a place.
package org.bukkit;

public class Location{
}

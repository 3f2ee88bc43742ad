// Bukkit API stand-in: a player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender{
	World world;
	public ItemStack hand = new ItemStack(0, null), offHand = hand;
	public Set<String> permissions = new HashSet<>();
	public Player(String name, String world){
		super(name, false);
		this.world = new World(world);
	}
	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(getName().getBytes());
	}
	public World getWorld(){
		return world;
	}
	public Location getLocation(){
		return new Location();
	}
	public ItemStack getItemInHand(){
		return hand;
	}
	/**
	 * Only nodes added by name count, and op status is ignored. Bukkit, by default, grants ops any
	 * permission not registered otherwise.
	 */
	public boolean hasPermission(String node){
		return permissions.contains(node);
	}
	public void performCommand(String line){
		Bukkit.getServer().dispatch(this, line);
	}
	public void playSound(Location location, Sound sound, float volume, float pitch){
		System.out.println("[" + getName() + "] sound " + sound);
	}
}

// Bukkit API stand-in: a player presses F.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerSwapHandItemsEvent{
	Player player;
	ItemStack offHandItem;
	public boolean cancelled;
	public PlayerSwapHandItemsEvent(Player player, ItemStack offHandItem){
		this.player = player;
		this.offHandItem = offHandItem;
	}
	public Player getPlayer(){
		return player;
	}
	public ItemStack getOffHandItem(){
		return offHandItem;
	}
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}

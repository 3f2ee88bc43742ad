// Bukkit API stand-in: an item's name.
package org.bukkit.inventory.meta;

public class ItemMeta{
	String displayName;
	public ItemMeta(String displayName){
		this.displayName = displayName;
	}
	public String getDisplayName(){
		return displayName;
	}
}

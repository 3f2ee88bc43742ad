// Bukkit API stand-in: an item.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	int typeId;
	ItemMeta meta;
	public ItemStack(int typeId, ItemMeta meta){
		this.typeId = typeId;
		this.meta = meta;
	}
	public int getTypeId(){
		return typeId;
	}
	public boolean hasItemMeta(){
		return meta != null;
	}
	/**
	 * Gives null when there is no meta, and otherwise the stored object itself, where Bukkit
	 * builds or copies one.
	 */
	public ItemMeta getItemMeta(){
		return meta;
	}
}

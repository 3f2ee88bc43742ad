/*
 * Runs configured commands when a player presses the swap-hand key. Each swap event is checked
 * against every action named in the comma-separated "actions" setting, using the action's item id,
 * world, held-item name and permission. One per-player cooldown is shared by all actions. It is
 * kept in two parallel arrays whose filled slots run from 0 to counter-1: setcd adds or refreshes
 * a slot, and the quit handler compacts the arrays. commandAsOp and checkWorld are helpers for the
 * swap handler.
 */
package tk.zenvoto.pressfkeyforaction;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class Events implements Listener{
		Main pl;
		/**
		 * Sized from the maximum player count plus ten spare slots; entry k here pairs with entry
		 * k of usedSpellTime.
		 */
		UUID[] playeruuid = new UUID[Bukkit.getServer().getMaxPlayers()+10];
		long[] usedSpellTime = new long[Bukkit.getServer().getMaxPlayers()+10];
		/**
		 * Number of filled slots; the next new player is stored at this index.
		 */
		int counter = 0;
	public Events(Main plugin){
		 // Registering in the constructor means that creating the object is enough to start
		 // receiving events.
		 plugin.getServer().getPluginManager().registerEvents(this, plugin);
		 pl = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerDisconnect(PlayerQuitEvent e){
		// Removes a leaving player by moving the last filled entry into its slot. For example,
		// with counter 3, if index 0 leaves, slot 0 takes slot 2's values, counter drops to 2 and
		// slot 2 is cleared, so filled slots stay contiguous.
		if(Arrays.asList(playeruuid).indexOf(e.getPlayer().getUniqueId()) != -1){
			int leftindex = Arrays.asList(playeruuid).indexOf(e.getPlayer().getUniqueId());
			playeruuid[leftindex] = playeruuid[counter-1];
			usedSpellTime[leftindex] = usedSpellTime[counter-1];
			counter--;
			playeruuid[counter] = null;
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void swapEvent(PlayerSwapHandItemsEvent e){
		// Each action's keys are read from the config on every press, so edits to the loaded
		// config take effect without re-registering.
		String[] actions = pl.conf.getString("actions").split(",");
			for(int i = 0; i < actions.length; i++){
				int id;
				String s = pl.conf.getString("action."+ actions[i] +".itemid");
				try{
					id = Integer.parseInt(s);
				}catch(NumberFormatException ex){
					// A non-numeric id such as "any" becomes 10000, and the "any" text check below
					// decides the match instead.
					id = 10000;
				}
				if((e.getOffHandItem().getTypeId() == id) || pl.conf.getString("action."+ actions[i] +".itemid").equals("any")){ //offhand id correct
					if(checkWorld(pl.conf.getString("action."+ actions[i] +".world"), e.getPlayer())){ //correct world
						// Stays the literal text "null" when the main-hand item has no meta, so
						// only an itemname of "any" (or "null") matches it.
						String itemname = "null";
						if(e.getPlayer().getItemInHand() != null){
							if(e.getPlayer().getItemInHand().hasItemMeta()){
								itemname = e.getPlayer().getItemInHand().getItemMeta().getDisplayName();
							}
						}
						if(itemname.equals(pl.conf.getString("action."+ actions[i] +".itemname")) || pl.conf.getString("action."+ actions[i] +".itemname").equals("any")){
							
							// Denial needs all four conditions: the permission is missing, it is
							// not "none", the player lacks actions.* and is not op; a denied
							// action is skipped but later actions are still tried.
							if(!e.getPlayer().hasPermission(pl.conf.getString("action."+ actions[i] +".permission")) && (!pl.conf.getString("action."+ actions[i] +".permission").equals("none"))){
								if(!e.getPlayer().hasPermission("actions.*")){
									if(!e.getPlayer().isOp()){
										e.getPlayer().sendMessage(pl.conf.getString("action."+ actions[i] +".nopermissions"));
										continue;
									}
										
								}
								
							}
							String command = pl.conf.getString("action."+ actions[i] +".command"); //command
							command = command.replace("%player%", e.getPlayer().getName());
							// The cooldown is shared across actions, so with a non-zero cooldown
							// only the first matching action in one press runs its command; later
							// ones play the sound.
							if(getcd(e.getPlayer().getUniqueId())){
								if(pl.conf.getBoolean("action."+ actions[i] +".asop")){
									commandAsOp(command, e.getPlayer());
								}else{
									e.getPlayer().performCommand(command);
								}
								setcd(e.getPlayer().getUniqueId());
							}else{
								e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_NOTE_HAT, 1, 1);
							}
							// Applied for every matching action, so the last match decides whether
							// the swap is cancelled.
							e.setCancelled(pl.conf.getBoolean("action."+ actions[i] +".cancelswap")); //cancel the event if = true
						}
					}
				}
		}
	}

	/**
	 * Ops the player only for the duration of the command; the finally block removes op even if
	 * the command throws.
	 */
	public void commandAsOp(String cmd, Player p){
		if(p.isOp()){
			p.performCommand(cmd);
		}else{
			p.setOp(true);
			try{
				p.performCommand(cmd);
			}finally{
				p.setOp(false);
			}
		}
	}
	
	/**
	 * Matches if the string is exactly "any" or if the player's world name equals one of the
	 * comma-separated names.
	 */
	public boolean checkWorld(String worlds, Player p){
		boolean isRightWorld = false;
		if(worlds.equals("any")){
			isRightWorld = true;
		}
		String[] arrayworlds = worlds.split(",");

		for(int i = 0; i < arrayworlds.length; i++){
			if(p.getWorld().getName().equals(arrayworlds[i])){
				isRightWorld = true;
			}
		}
		return isRightWorld;
	}
	
	/**
	 * Returns true for players with no stored time. Otherwise each cooldown unit counts as 50 ms,
	 * so the default 30 gives 1500 ms after the last use. A non-numeric cooldown makes parseInt
	 * throw.
	 */
	public boolean getcd(UUID playeruuid){
		int uuidindex;
		if((uuidindex = Arrays.asList(this.playeruuid).indexOf(playeruuid)) == -1){
			return true;
		}else if(usedSpellTime[uuidindex] + (50 * Integer.parseInt(pl.conf.getString("cooldown")))  <= System.currentTimeMillis()){
			return true;
		}
		return false;
	}
	/**
	 * A new player is appended at counter; a known one only gets a fresh timestamp.
	 */
	public void setcd(UUID playeruuid){
		int uuidindex;
		if((uuidindex = Arrays.asList(this.playeruuid).indexOf(playeruuid)) == -1){
			this.playeruuid[counter] = playeruuid;
			usedSpellTime[counter] = System.currentTimeMillis();
			counter++;
		}else{
			usedSpellTime[uuidindex] = System.currentTimeMillis();
		}
	}
	
}

// Minecraft server stand-in: loads the plugin and plays players from console lines.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	public Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	public Map<String, Player> players = new HashMap<>();
	PluginManager pluginManager = new PluginManager();
	JavaPlugin plugin;
	public Server() throws Exception{
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}
	/**
	 * Always 20 here, where Bukkit reports the server's configured player limit.
	 */
	public int getMaxPlayers(){
		return 20;
	}
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	public void dispatch(CommandSender sender, String line){
		String[] words = line.split(" ");
		// Only commands named in plugin.yml reach the plugin. Any other command is printed, not
		// run, where Bukkit would execute it.
		if(((Map<?, ?>) description.get("commands")).containsKey(words[0])){
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}else{
			System.out.println(sender.getName() + (sender.isOp() ? " as op" : "") + ": /" + line);
		}
	}
	public void line(String line){
		String[] w = line.split(" ", 3);
		Player p = w.length > 1 ? players.get(w[1]) : null;
		switch(w[0]){
		case "join":
			players.put(w[1], new Player(w[1], w.length > 2 ? w[2] : "world"));
			break;
		case "op":
			p.setOp(true);
			break;
		case "perm":
			p.permissions.add(w[2]);
			break;
		case "hold":
			String[] item = w[2].split(" ", 2);
			p.hand = new ItemStack(Integer.parseInt(item[0]), item.length > 1 ? new ItemMeta(item[1]) : null);
			break;
		case "f":
			PlayerSwapHandItemsEvent e = new PlayerSwapHandItemsEvent(p, p.hand);
			pluginManager.callEvent(e);
			if(!e.cancelled){
				p.hand = p.offHand;
				p.offHand = e.getOffHandItem();
			}
			break;
		case "cmd":
			p.performCommand(w[2]);
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(players.remove(w[1])));
			break;
		default:
			dispatch(new CommandSender("CONSOLE", true), line);
		}
	}
	public static void main(String[] args) throws Exception{
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			server.line(in.nextLine());
		}
	}
}

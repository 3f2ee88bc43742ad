/*
 * Sets up the configuration and the operator command for the swap-key actions. On enable it adds
 * default values for one example action and a 30-unit cooldown, copies any missing defaults into
 * the config and saves it. Only after that does it create the Events listener, which reads those
 * keys on each swap. The /pffa command lists the configured actions, shows help or shows the
 * version, for operator players only.
 */
package tk.zenvoto.pressfkeyforaction;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	Main pl;
	/**
	 * Filled in when the plugin object is built, before onEnable adds the defaults.
	 */
	Configuration conf = getConfig();
	public void onEnable(){
		
		conf.addDefault("actions", "example");
		conf.addDefault("cooldown", "30");
		conf.addDefault("action.example.name", "Example Action");
		conf.addDefault("action.example.itemname", "any");
		conf.addDefault("action.example.command", "say %player% has pressed F-Key!");
		conf.addDefault("action.example.asop", true);
		conf.addDefault("action.example.itemid", "any");
		conf.addDefault("action.example.cancelswap", true);
		conf.addDefault("action.example.world", "any");
		conf.addDefault("action.example.permission", "none");
		conf.addDefault("action.example.nopermissions", "Sry you don't have permissions to do that!");
	
		// Without copyDefaults, saveConfig would not write the default keys into the file.
		conf.options().copyDefaults(true);
		saveConfig();
		// Created last, so the defaults are in place before any swap event is handled.
		new Events(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if (sender instanceof Player){
			p = (Player) sender;
		}
		if (cmd.getName().equalsIgnoreCase("pffa")) {
			// Console senders get the hint message; only players reach the subcommands.
			if(p != null){
				if (args.length == 1){
					// A non-op player giving one argument gets no message and reaches the final
					// return.
					if(p.isOp()){
						if (args[0].equalsIgnoreCase("listactions")) {
							// Splits the same comma list that the swap handler uses, so the names
							// shown here are the ones it checks.
							String[] actions = conf.getString("actions").split(",");
							if(actions.length == 1){
								p.sendMessage("1 action loaded!");
								
							}else{
								p.sendMessage(actions.length + " actions loaded!");							
							}
							p.sendMessage("actions:");
							for(int i = 0; i < actions.length; i++){
								p.sendMessage("  " + actions[i]);
								p.sendMessage("    name : \"" + conf.getString("action."+ actions[i] +".name") + "\"");
								p.sendMessage("    command: \"" + conf.getString("action."+ actions[i] +".command") + "\"");
								p.sendMessage("    asop: " + conf.getBoolean("action."+ actions[i] +".asop") + "\"");
								p.sendMessage("    itemtyp: \"" + conf.getString("action."+ actions[i] +".itemid") + "\"");
								p.sendMessage("    cancelswap: " + conf.getBoolean("action."+ actions[i] +".cancelswap") + "\"");
								p.sendMessage("    world: \"" + conf.getString("action."+ actions[i] +".world") + "\"");
								p.sendMessage("    permission: \"" + conf.getString("action."+ actions[i] +".permission") + "\"");
								p.sendMessage("    nopermissions: \"" + conf.getString("action."+ actions[i] +".nopermissions") + "\"");
							}
							
							
							return true;
						 }else if(args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")){ //helplist
							p.sendMessage("/pffa listactions - lists all registers actions\n" +
							 			  "/pffa version - shows plugins version\n" +
							 			  "/pffa help - shows this list of commands");
						 }else if(args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("v")){//version
							p.sendMessage("§3[PressFKeyForAction]§r Version 1.0");
							
						}else{ //if command is not a command
							p.sendMessage("§3[PressFKeyForAction]§r try /pffa ?");
							return true;
						}
					}
				}else{
					sender.sendMessage("§3[PressFKeyForAction]§r try /pffa ?");
					return true;
				}
			}else{
				sender.sendMessage("§3[PressFKeyForAction]§r try /pffa ?");
				return true;
			}
			
		}
		return false;
	}


	
}

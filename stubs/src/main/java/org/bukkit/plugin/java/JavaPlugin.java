// Bukkit API stand-in: a plugin.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.Configuration;

public class JavaPlugin{
	Configuration config = new Configuration(new File("plugins/" + Bukkit.getServer().description.get("name"), "config.yml"));
	public Configuration getConfig(){
		return config;
	}
	/**
	 * A failed write throws here, where Bukkit's saveConfig logs the error instead.
	 */
	public void saveConfig(){
		config.save();
	}
	public Server getServer(){
		return Bukkit.getServer();
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}

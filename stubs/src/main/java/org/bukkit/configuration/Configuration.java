// Bukkit API stand-in: config.yml, with SnakeYAML.
package org.bukkit.configuration;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class Configuration{
	File file;
	Map<String, Object> data = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	boolean copyDefaults;
	public Configuration(File file){
		this.file = file;
		if(file.exists()){
			try(Reader r = new FileReader(file)){
				Map<String, Object> m = new Yaml().load(r);
				if(m != null){
					data = m;
				}
			}catch(IOException e){
				// A read failure throws here, where Bukkit's config loading logs the error and
				// leaves the config empty.
				throw new UncheckedIOException(e);
			}
		}
	}
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	/**
	 * Returns this config itself, where Bukkit returns a separate options object.
	 */
	public Configuration options(){
		return this;
	}
	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}
	Object get(String path){
		Object o = data;
		for(String key : path.split("\\.")){
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o != null ? o : defaults.get(path);
	}
	public String getString(String path){
		return Objects.toString(get(path), null);
	}
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	public void save(){
		if(copyDefaults){
			for(String path : defaults.keySet()){
				Map<String, Object> m = data;
				String[] keys = path.split("\\.");
				for(int i = 0; i < keys.length - 1; i++){
					m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
				}
				m.putIfAbsent(keys[keys.length - 1], defaults.get(path));
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = new FileWriter(file)){
			new Yaml(options).dump(data, w);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}

package de.pelvotra.simplenpc.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file under plugins/SimpleNPC. Every set is saved at once, so the next ConfigUtil of the
 * same file reads it.
 */
public class ConfigUtil{
	
	//File
	private File file;
	private YamlConfiguration config;
	
	//Constructor
	public ConfigUtil(File file){
		this.file = file;
		// A missing file gives an empty configuration, so setDefault then writes every key and the
		// save creates the file.
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	
	//Get Methods
	public YamlConfiguration getConfig(){
		return config;
	}
	public String getString(String path){
		return config.getString(path);
	}
	public boolean getBoolean(String path){
		return config.getBoolean(path);
	}
	public int getInt(String path){
		return config.getInt(path);
	}
	public double getDouble(String path){
		return config.getDouble(path);
	}
	
	//Set Methods
	public void setString(String path, String value){
		set(path, value);
	}
	public void setDouble(String path, double value){
		set(path, value);
	}
	/**
	 * Writes the value only where the path holds none, so an admin's own value stays.
	 */
	public void setDefault(String path, Object value){
		// A key that is present counts as set even if its value is false or empty, so such a value
		// is kept.
		if(config.get(path) == null){
			set(path, value);
		}
	}
	private void set(String path, Object value){
		// A null value removes the key.
		config.set(path, value);
		try{
			config.save(file);
		}catch(IOException exception){
			// A failed save only prints. The value is still in this object but is lost for the
			// next ConfigUtil of the file.
			exception.printStackTrace();
		}
	}
}

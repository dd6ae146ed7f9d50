/*
 * Reads and writes one NPC's entry in plugins/SimpleNPC/locations.yml under the root path given to
 * the constructor, such as SimpleNPC.NPC-3. Getters and setters go to ConfigUtil on every call, so
 * only the constructor's arguments are held in fields. saveLocation reads loc, name, type and
 * skin, so it needs the five-argument constructor.
 */
package de.pelvotra.simplenpc.config.tools;

import de.pelvotra.simplenpc.utils.ConfigUtil;

import java.io.File;

import net.minecraft.server.v1_16_R3.EntityPose;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

public class LocationTools{
	
	//Location
	private ConfigUtil configutil = new ConfigUtil(new File("plugins/SimpleNPC/locations.yml"));
	//Strings
	private String root;
	//NPCInfo
	private Location loc;
	private String name;
	private String type;
	private String skin;
	
	//Constructor
	public LocationTools(String root){
		this.root = root;
	}
	public LocationTools(String root, Location loc, String name, String type, String skin){
		this.root = root;
		this.loc = loc;
		this.name = name;
		this.type = type;
		this.skin = skin;
	}

	//Booleans Methods
	public boolean isLocation(){
		boolean isLocation = false;
		if(configutil.getString(root) != null){
			isLocation = true;
		}
		return isLocation;
	}
	/**
	 * An entry without Type makes this throw, since the result of getType is dereferenced. Case is
	 * ignored, so WORLD matches world.
	 */
	public boolean isType(String type){
		boolean isType = false;
		if(getType().equalsIgnoreCase(type)){
			isType = true;
		}
		return isType;
	}
	public boolean isWorldname(){
		boolean isWorldname = false;
		if(configutil.getString(root + ".Worldname") != null){
			isWorldname = true;
		}
		return isWorldname;
	}
	public boolean isCommand(){
		boolean isCommand = false;
		if(configutil.getString(root + ".Command") != null){
			isCommand = true;
		}
		return isCommand;
	}
	
	//Location Methods
	public void saveLocation(){
		configutil.setString(root + ".World", loc.getWorld().getName());
		configutil.setDouble(root + ".X", loc.getX());
		configutil.setDouble(root + ".Y", loc.getY());
		configutil.setDouble(root + ".Z", loc.getZ());
		configutil.setDouble(root + ".Yaw", loc.getYaw());
		configutil.setDouble(root + ".Pitch", loc.getPitch());
		//NPC
		configutil.setString(root + ".Name", name);
		configutil.setString(root + ".Type", type);
		configutil.setString(root + ".Skin", skin);
		configutil.setString(root + ".Pose", EntityPose.STANDING.name());
	}
	public Location loadLocation(){
		// Returns null when World is absent or names a world that is not loaded, because
		// Bukkit.getWorld then yields null, which the world list never contains. Yaw and pitch are
		// stored as doubles and cast back to float.
		if(configutil.getString(root + ".World") != null){
			if(Bukkit.getWorlds().contains(Bukkit.getWorld(configutil.getString(root + ".World")))){
				World world = Bukkit.getWorld(configutil.getString(root + ".World"));
				double x = configutil.getDouble(root + ".X");
				double y = configutil.getDouble(root + ".Y");
				double z = configutil.getDouble(root + ".Z");
				float yaw = (float) configutil.getDouble(root + ".Yaw");
				float pitch = (float) configutil.getDouble(root + ".Pitch");
				return new Location(world, x, y, z, yaw, pitch);
			}
		}
		return null;
	}
	/**
	 * Returns the highest NPC number under root, not a count, by dropping the first four
	 * characters of each child key: keys NPC-1, NPC-5 and NPC-2 give 5, and a missing section
	 * gives 0. A key whose remaining text is not an integer throws NumberFormatException.
	 */
	public int getNPCs(){
		int npcs = 0;
		ConfigurationSection section = configutil.getConfig().getConfigurationSection(root);
		if(section != null){
			for(String current : section.getKeys(false)){
				int nummer = Integer.valueOf(current.substring(4));
				if(nummer > npcs){
					npcs = nummer;
				}
			}
		}
		return npcs;
	}
	
	//NPCInfo Methods
	public String getName(){
		return configutil.getString(root + ".Name");
	}
	public String getType(){
		return configutil.getString(root + ".Type");
	}
	public String getWorldname(){
		return configutil.getString(root + ".Worldname");
	}
	public String getCommand(){
		return configutil.getString(root + ".Command");
	}
	public String getSkin(){
		return configutil.getString(root + ".Skin");
	}
	/**
	 * Enum.valueOf throws when Pose is missing or holds a name that EntityPose does not have.
	 */
	public EntityPose getPose(){
		return EntityPose.valueOf(configutil.getString(root + ".Pose"));
	}
	public void setName(String name){
		configutil.setString(root + ".Name", name);
	}
	public void setType(String type){
		configutil.setString(root + ".Type", type);
	}
	public void setWorldname(String worldname){
		configutil.setString(root + ".Worldname", worldname);
	}
	public void setCommand(String command){
		configutil.setString(root + ".Command", command);
	}
	public void setSkin(String skin){
		configutil.setString(root + ".Skin", skin);
	}
	public void setPose(EntityPose pose){
		configutil.setString(root + ".Pose", pose.name());
	}
	
	//Reset
	public void resetLocation(){
		for(String key : configutil.getConfig().getConfigurationSection(root).getKeys(false)){
			if(configutil.getString(root + "." + key) != null){
				configutil.setString(root + "." + key, null);
			}
		}
		configutil.setString(root, null);
	}
}

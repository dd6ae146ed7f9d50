/*
 * Reads the admin permission string from plugins/SimpleNPC/permissions.yml once per instance and
 * returns that cached value from its getter.
 */
package de.pelvotra.simplenpc.config.tools;

import de.pelvotra.simplenpc.utils.ConfigUtil;

import java.io.File;

public class PermissionTools{

	//Permissions
	private ConfigUtil configutil = new ConfigUtil(new File("plugins/SimpleNPC/permissions.yml"));
	
	//String
	private String ADMIN_PERMISSION = configutil.getString("ADMIN_PERMISSION");
	//String Methods
	public String getADMIN_PERMISSION(){
		return ADMIN_PERMISSION;
	}
}

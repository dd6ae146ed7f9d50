package de.pelvotra.simplenpc.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Text helpers and the lookups at Mojang's profile API, whose base URLs come from the system
 * properties simplenpc.mojang.api and simplenpc.mojang.sessionserver.
 */
public class StringUtil{
	
	//Strings Methods
	public String replaceDefaults(String text){
		// &a becomes §a; an & before anything but a colour or format code stays.
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
	}
	/**
	 * Every %world% is replaced, and the text is taken literally, not as a pattern.
	 */
	public String replaceWorld(String text, String worldname){
		return text.replace("%world%", worldname);
	}
	public String replaceCommand(String text, String commandname){
		return text.replace("%command%", commandname);
	}
	
	//Booleans Methods
	/**
	 * True only for a whole number from 1 to max.
	 */
	public boolean isNumeric(String text, int max){
		try{
			// "+3" parses. "0", "abc" and anything above max are refused.
			int nummer = Integer.parseInt(text);
			return nummer >= 1 && nummer <= max;
		}catch(NumberFormatException exception){
			return false;
		}
	}
	
	//Mojang Methods
	/**
	 * The account's id (32 hex digits), or null for an unknown name or a failed lookup.
	 */
	public String getUUIDByName(String name){
		JsonObject profile = getJson(System.getProperty("simplenpc.mojang.api", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);
		return profile == null ? null : profile.get("id").getAsString();
	}
	/**
	 * Null when the answer has no body or the request fails.
	 */
	public JsonObject getJson(String url){
		try{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status but 200 gives null. This includes the bodyless 204 answer for an unknown
			// name.
			if(connection.getResponseCode() != 200){
				return null;
			}
			// The body is read as UTF-8 whatever its header says.
			try(InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)){
				return new JsonParser().parse(reader).getAsJsonObject();
			}
		}catch(Exception exception){
			// Parse errors and an answer that is not a JSON object end here too, so callers only
			// ever see null.
			return null;
		}
	}
}

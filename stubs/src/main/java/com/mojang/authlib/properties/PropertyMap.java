// Stand-in for the class com.mojang.authlib.properties.PropertyMap that the 1.16.5 server ships: several properties a name.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyMap {

	private final Map<String, Collection<Property>> properties = new LinkedHashMap<String, Collection<Property>>();

	public boolean put(String name, Property property) {
		return properties.computeIfAbsent(name, key -> new ArrayList<Property>()).add(property);
	}

	@Override
	public String toString() {
		return properties.toString();
	}
}

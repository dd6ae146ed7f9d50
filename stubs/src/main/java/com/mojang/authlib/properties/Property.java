// Stand-in for the class com.mojang.authlib.properties.Property that the 1.16.5 server ships.
package com.mojang.authlib.properties;

/**
 * Lacks authlib's getName, getValue and getSignature.
 */
public class Property {

	private final String name;
	private final String value;
	private final String signature;

	public Property(String name, String value, String signature) {
		this.name = name;
		this.value = value;
		this.signature = signature;
	}

	@Override
	public String toString() {
		return "Property{name=" + name + ", value=" + value + ", signature=" + signature + "}";
	}
}

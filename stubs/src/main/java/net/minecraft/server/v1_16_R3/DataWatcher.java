// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.DataWatcher.
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataWatcher {

	/**
	 * String keys replace the server's typed watcher entries.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	void set(String key, Object value) {
		values.put(key, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}

// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/**
 * Values that plug-ins keep on a player, by key; they stay with the player across rejoins.
 */
public class PersistentDataContainer {

	private final Map<NamespacedKey, Object> values = new HashMap<>();

	public <T> boolean has(NamespacedKey key, PersistentDataType<T> type) {
		return type.getComplexType().isInstance(values.get(key));
	}

	/**
	 * Null when nothing of that type is kept under the key.
	 */
	public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
		return has(key, type) ? type.getComplexType().cast(values.get(key)) : null;
	}

	public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
		values.put(key, value);
	}
}

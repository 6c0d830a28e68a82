// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.persistence;

/**
 * The type of a value kept in a PersistentDataContainer.
 */
public final class PersistentDataType<T> {

	public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);

	private final Class<T> complexType;

	private PersistentDataType(Class<T> complexType) {
		this.complexType = complexType;
	}

	public Class<T> getComplexType() {
		return complexType;
	}
}

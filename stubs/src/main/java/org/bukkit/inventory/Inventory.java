// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.inventory;

/**
 * A chest-like inventory of a fixed number of slots, made by Bukkit.createInventory. The stand-in
 * keeps no holder: nothing asks for it.
 */
public class Inventory {

	private final ItemStack[] items;
	final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Null for an empty slot or one outside the inventory.
	 */
	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : null;
	}
}

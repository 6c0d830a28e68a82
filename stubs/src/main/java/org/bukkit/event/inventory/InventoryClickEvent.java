// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on one slot of the top inventory of a view.
 */
public class InventoryClickEvent extends Event implements Cancellable {

	private final InventoryView view;
	private final int slot;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public InventoryView getView() {
		return view;
	}

	/**
	 * The item in the clicked slot; null for an empty slot or one outside the inventory.
	 */
	public ItemStack getCurrentItem() {
		return view.getTopInventory().getItem(slot);
	}
}

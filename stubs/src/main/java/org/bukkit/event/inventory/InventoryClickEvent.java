// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on one raw slot of a view: the top inventory's slots first, then the 36 of the player's
 * own inventory, which in the stand-in holds nothing.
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
	 * The item in the clicked slot; an air item for an empty slot, null for one outside the view.
	 */
	public ItemStack getCurrentItem() {
		ItemStack item = view.getTopInventory().getItem(slot);
		boolean inView = slot >= 0 && slot < view.getTopInventory().getSize() + 36;
		return item == null && inView ? new ItemStack(Material.AIR, 0) : item;
	}
}

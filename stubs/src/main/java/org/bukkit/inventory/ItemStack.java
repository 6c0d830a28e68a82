// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item; its meta is copied on the way out and on the way in, so a change to a meta sticks only
 * once setItemMeta writes it back. The stand-in does not count items.
 */
public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Null for air, which holds no meta.
	 */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	/**
	 * Material, display name and lore, as the stand-in server prints an item.
	 */
	@Override
	public String toString() {
		return type + " " + meta.getDisplayName() + (meta.hasLore() ? " lore " + meta.getLore() : "");
	}
}

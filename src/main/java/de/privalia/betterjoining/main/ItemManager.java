package de.privalia.betterjoining.main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the named items of the plugin's menus. ClickListener tells them apart by the display
 * name, so the name given here is the button's identity.
 */
public class ItemManager {

	public static ItemStack createCustomItem(Material material, int amount, String displayName) {
		
		ItemStack item = new ItemStack(material, amount);
		
		// getItemMeta hands back a copy; the name only sticks once setItemMeta writes it back.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		item.setItemMeta(meta);
		
		return item;
	}

}

// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.entity;

import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * A player of the stand-in server. Everything the player would see or hear goes to the screen as
 * one line each, behind "[NAME] ".
 */
public class Player implements HumanEntity, CommandSender, InventoryHolder {

	private final String name;
	private final Consumer<String> screen;
	private final PersistentDataContainer data = new PersistentDataContainer();
	private boolean op;
	private InventoryView openInventory;

	public Player(String name, Consumer<String> screen) {
		this.name = name;
		this.screen = screen;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Operators hold every node, also one that nothing declares.
	 */
	@Override
	public boolean hasPermission(String node) {
		return op;
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(this, inventory);
		show("opened " + openInventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			show("slot " + slot + ": " + (item == null ? "empty" : item));
		}
		return openInventory;
	}

	/**
	 * Null when no inventory is open.
	 */
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			show("inventory closed");
		}
	}

	private void show(String line) {
		screen.accept("[" + name + "] " + line);
	}
}

/*
 * Builds the plugin's menus and opens them for a player, each with a bell sound. Every menu is a
 * single nine-slot row. Glass panes named "." fill the unused slots, and items made by
 * ItemManager.createCustomItem mark the choices. The main menu offers player and message
 * customization. The join menu offers prefix, player and message entries. The colour menu previews
 * colour codes on the configured prefix, the message or the player's own name. The player menu
 * shows the four permission flags read from the plugin config. Inventory titles and item names are
 * the only things that set one menu apart from another.
 */
package de.privalia.betterjoining.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryManager {
	
	/**
	 * Sets all nine slots of a 1-based row to the same item, since each row starts at row * 9 - 9.
	 * Row 1 covers slots 0 to 8, and row 3 covers 18 to 26. A row past the inventory's size yields
	 * slot indices that inventory does not have.
	 */
	public static void fillRow(Inventory inv, Integer row, ItemStack item) {
		Integer firstSlot = row * 9 - 9, i;
		for(i = firstSlot; i < firstSlot + 9; i++){
			inv.setItem(i, item);
        }
	}
	
	public static void openMainMenu(Player player) {

		// One row of nine slots, identified only by this title.
		Inventory inv = Bukkit.createInventory(player, 9, "§6§lBetterJoining Menu 1");
		
		ItemStack book1 = ItemManager.createCustomItem(Material.BOOK, 1, "§bMessage Customization");
		ItemStack book2 = ItemManager.createCustomItem(Material.BOOK, 1, "§bPlayer Customization");
		
		ItemStack placeHolder = ItemManager.createCustomItem(Material.WHITE_STAINED_GLASS_PANE, 1, ".");
		
		// Slot 2 holds the player entry and slot 6 the message entry, with filler everywhere else.
		inv.setItem(0, placeHolder);
		inv.setItem(1, placeHolder);
		inv.setItem(2, book2);
		inv.setItem(3, placeHolder);
		inv.setItem(4, placeHolder);
		inv.setItem(5, placeHolder);
		inv.setItem(6, book1);
		inv.setItem(7, placeHolder);
		inv.setItem(8, placeHolder);
		
		player.openInventory(inv);
		// Volume and pitch are both 10, the same bell call that ends every menu method here.
		player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
		
	}
	
	public static void openJoinCustomizationMenu(Player player) {
		
		Inventory inv = Bukkit.createInventory(player, 9, "§6§lBetterJoining Menu 2");
		
		ItemStack book1 = ItemManager.createCustomItem(Material.BOOK, 1, "§b§lPrefix");
		ItemStack book2 = ItemManager.createCustomItem(Material.BOOK, 1, "§b§lPlayer");
		ItemStack book3 = ItemManager.createCustomItem(Material.BOOK, 1, "§b§lMessage");
		
		ItemStack placeHolder = ItemManager.createCustomItem(Material.WHITE_STAINED_GLASS_PANE, 1, ".");
		
		// The prefix, player and message entries sit in slots 2, 4 and 6, with filler around them.
		inv.setItem(0, placeHolder);
		inv.setItem(1, placeHolder);
		inv.setItem(2, book1);
		inv.setItem(3, placeHolder);
		inv.setItem(4, book2);
		inv.setItem(5, placeHolder);
		inv.setItem(6, book3);
		inv.setItem(7, placeHolder);
		inv.setItem(8, placeHolder);
		
		player.openInventory(inv);
		player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
		
	}
	
	/**
	 * Opens five colour choices for one part of the join message, picked by target: "Player",
	 * "Prefix" or "Message", matched case-sensitively. Any other value only sends the player
	 * "debug 1" and opens nothing. A null target counts as another value, because equals is called
	 * on the literal. The config argument supplies the current prefix and message texts.
	 */
	public static void openColourCustomization(Player player, String target, FileConfiguration config) {
		
		// Main.initalizeConfig fills both keys at enable, so they normally hold text when the
		// previews are built.
		String prefix = config.getString("BetterJoining.join.prefix");
		String message = config.getString("BetterJoining.join.message");
		
		Inventory inv = Bukkit.createInventory(player, 9, "§6§lCustomization");
		
		// Each set of five uses the colour codes §a, §b, §6, §4 and §d in that order, paired with
		// green, blue, yellow, red and pink dye. All fifteen items are built, though only one set
		// of five is placed.
		ItemStack colour1 =  ItemManager.createCustomItem(Material.GREEN_DYE, 1, "§aPreview: §a" + message);
		ItemStack colour2 = ItemManager.createCustomItem(Material.BLUE_DYE, 1, "§aPreview: §b" + message);
		ItemStack colour3 = ItemManager.createCustomItem(Material.YELLOW_DYE, 1, "§aPreview: §6" + message);
		ItemStack colour4 = ItemManager.createCustomItem(Material.RED_DYE, 1, "§aPreview: §4" + message);
		ItemStack colour5 = ItemManager.createCustomItem(Material.PINK_DYE, 1, "§aPreview: §d" + message);
		
		// The prefix preview resets formatting with §r, so only the prefix inside the brackets
		// takes the colour, e.g. "[BetterJoining]" with the default prefix.
		ItemStack colour1_2 =  ItemManager.createCustomItem(Material.GREEN_DYE, 1, "§aPreview: §r[§a" + prefix + "§r]");
		ItemStack colour2_2 = ItemManager.createCustomItem(Material.BLUE_DYE, 1, "§aPreview: §r[§b" + prefix + "§r]");
		ItemStack colour3_2 = ItemManager.createCustomItem(Material.YELLOW_DYE, 1, "§aPreview: §r[§6" + prefix + "§r]");
		ItemStack colour4_2 = ItemManager.createCustomItem(Material.RED_DYE, 1, "§aPreview: §r[§4" + prefix + "§r]");
		ItemStack colour5_2 = ItemManager.createCustomItem(Material.PINK_DYE, 1, "§aPreview: §r[§d" + prefix + "§r]");
		
		ItemStack colour1_3 =  ItemManager.createCustomItem(Material.GREEN_DYE, 1, "§aPreview: §a" + player.getName());
		ItemStack colour2_3 = ItemManager.createCustomItem(Material.BLUE_DYE, 1, "§aPreview: §b" + player.getName());
		ItemStack colour3_3 = ItemManager.createCustomItem(Material.YELLOW_DYE, 1, "§aPreview: §6" + player.getName());
		ItemStack colour4_3 = ItemManager.createCustomItem(Material.RED_DYE, 1, "§aPreview: §4" + player.getName());
		ItemStack colour5_3 = ItemManager.createCustomItem(Material.PINK_DYE, 1, "§aPreview: §d" + player.getName());
		
		ItemStack placeholder = ItemManager.createCustomItem(Material.WHITE_STAINED_GLASS_PANE, 1, ".");
		
		// Slots 0, 1, 7 and 8 are filler in every case, and each branch below fills slots 2 to 6.
		inv.setItem(0, placeholder);
		inv.setItem(1, placeholder);
		inv.setItem(7, placeholder);
		inv.setItem(8, placeholder);
		
		if ("Player".equals(target)) {
			
			// The single lore line names the target, so each dye carries which part of the message
			// it recolours alongside its preview name.
			List<String> lore = new ArrayList<String>();
			
			lore.add(0, "Player");
					
			ItemMeta colour1_3Meta = colour1_3.getItemMeta();
			ItemMeta colour2_3Meta = colour2_3.getItemMeta();
			ItemMeta colour3_3Meta = colour3_3.getItemMeta();
			ItemMeta colour4_3Meta = colour4_3.getItemMeta();
			ItemMeta colour5_3Meta = colour5_3.getItemMeta();
								
			colour1_3Meta.setLore(lore);
			colour2_3Meta.setLore(lore);
			colour3_3Meta.setLore(lore);
			colour4_3Meta.setLore(lore);
			colour5_3Meta.setLore(lore);
												
			// Each meta is written back to its own stack so the lore set above shows on the item.
			colour1_3.setItemMeta(colour1_3Meta);
			colour2_3.setItemMeta(colour2_3Meta);
			colour3_3.setItemMeta(colour3_3Meta);
			colour4_3.setItemMeta(colour4_3Meta);
			colour5_3.setItemMeta(colour5_3Meta);
			
			inv.setItem(2, colour1_3);
			inv.setItem(3, colour2_3);
			inv.setItem(4, colour3_3);
			inv.setItem(5, colour4_3);
			inv.setItem(6, colour5_3);
			
			player.openInventory(inv);
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
						
		} else if("Prefix".equals(target)) {
			
			List<String> lore2 = new ArrayList<String>();
			
			lore2.add(0, "Prefix");
					
			ItemMeta colour1_2Meta = colour1_2.getItemMeta();
			ItemMeta colour2_2Meta = colour2_2.getItemMeta();
			ItemMeta colour3_2Meta = colour3_2.getItemMeta();
			ItemMeta colour4_2Meta = colour4_2.getItemMeta();
			ItemMeta colour5_2Meta = colour5_2.getItemMeta();
								
			colour1_2Meta.setLore(lore2);
			colour2_2Meta.setLore(lore2);
			colour3_2Meta.setLore(lore2);
			colour4_2Meta.setLore(lore2);
			colour5_2Meta.setLore(lore2);
												
			colour1_2.setItemMeta(colour1_2Meta);
			colour2_2.setItemMeta(colour2_2Meta);
			colour3_2.setItemMeta(colour3_2Meta);
			colour4_2.setItemMeta(colour4_2Meta);
			colour5_2.setItemMeta(colour5_2Meta);
			
			inv.setItem(2, colour1_2);
			inv.setItem(3, colour2_2);
			inv.setItem(4, colour3_2);
			inv.setItem(5, colour4_2);
			inv.setItem(6, colour5_2);
			
			player.openInventory(inv);
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
			
		} else if("Message".equals(target)) {
			
			List<String> lore3 = new ArrayList<String>();
			
			lore3.add(0, "Message");
						
			ItemMeta colour1Meta = colour1.getItemMeta();
			ItemMeta colour2Meta = colour2.getItemMeta();
			ItemMeta colour3Meta = colour3.getItemMeta();
			ItemMeta colour4Meta = colour4.getItemMeta();
			ItemMeta colour5Meta = colour5.getItemMeta();
								
			colour1Meta.setLore(lore3);
			colour2Meta.setLore(lore3);
			colour3Meta.setLore(lore3);
			colour4Meta.setLore(lore3);
			colour5Meta.setLore(lore3);
							
			colour1.setItemMeta(colour1Meta);
			colour2.setItemMeta(colour2Meta);
			colour3.setItemMeta(colour3Meta);
			colour4.setItemMeta(colour4Meta);
			colour5.setItemMeta(colour5Meta);
										
			inv.setItem(2, colour1);
			inv.setItem(3, colour2);
			inv.setItem(4, colour3);
			inv.setItem(5, colour4);
			inv.setItem(6, colour5);
			
			player.openInventory(inv);
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);	
			
		} else {
			// Reached for any unknown target; the player gets only this text and no menu opens.
			player.sendMessage("debug 1");
		}
	}
	
	/**
	 * Shows the four flags for what players with no verification can do: an emerald block for 1, a
	 * redstone block for 0. The flags come from Main's shared config, so this needs the plugin
	 * enabled first.
	 */
	public static void openPlayerCustomization(Player player) {
		
		FileConfiguration config = Main.getPlugin().getConfig();
		
		Inventory inv = Bukkit.createInventory(player, 9, "§b§lCustomization 2");	
			
		ItemStack canWalk = ItemManager.createCustomItem(Material.EMERALD_BLOCK, 1, "§bCan Walk");
		ItemStack cantWalk = ItemManager.createCustomItem(Material.REDSTONE_BLOCK, 1, "§bCan't Walk");
		
		ItemStack canChat = ItemManager.createCustomItem(Material.EMERALD_BLOCK, 1, "§bCan Chat");
		ItemStack cantChat = ItemManager.createCustomItem(Material.REDSTONE_BLOCK, 1, "§bCan't Chat");
		
		ItemStack canPlace = ItemManager.createCustomItem(Material.EMERALD_BLOCK, 1, "§bCan Place");
		ItemStack cantPlace = ItemManager.createCustomItem(Material.REDSTONE_BLOCK, 1, "§bCan't Place");
		
		ItemStack canDestroy = ItemManager.createCustomItem(Material.EMERALD_BLOCK, 1, "§bCan Destroy");	
		ItemStack cantDestroy = ItemManager.createCustomItem(Material.REDSTONE_BLOCK, 1, "§bCan't Destroy");
		
		ItemStack info = ItemManager.createCustomItem(Material.BOOK, 1, "§bThings Players with NO verification can/can't do!");
		
		ItemStack placeHolder = ItemManager.createCustomItem(Material.WHITE_STAINED_GLASS_PANE, 1, ".");
		
		// getInt yields 0 for an absent or non-numeric key, which shows as the "can't" item.
		Integer walk = config.getInt("BetterJoining.player.canWalk");
		Integer chat = config.getInt("BetterJoining.player.canChat");
		Integer place = config.getInt("BetterJoining.player.canPlace");
		Integer destroy = config.getInt("BetterJoining.player.canDestroy");
		
		inv.setItem(0, placeHolder);
		inv.setItem(1, info);
		inv.setItem(2, placeHolder);
		inv.setItem(3, placeHolder);
		
		// Only 0 and 1 have a case, so any other stored value, e.g. 2, leaves slot 4 empty. The
		// same holds for the next three switches in slots 5, 6 and 7.
		switch(walk) {
		case 0:
			inv.setItem(4, cantWalk);
			break;
		case 1:
			inv.setItem(4, canWalk);
			break;
		}
		
		switch(chat) {
		case 0:
			inv.setItem(5, cantChat);
			break;
		case 1:
			inv.setItem(5, canChat);
			break;
		}
		
		switch(place) {
		case 0:
			inv.setItem(6, cantPlace);
			break;
		case 1:
			inv.setItem(6, canPlace);
			break;
		}
		
		switch(destroy) {
		case 0:
			inv.setItem(7, cantDestroy);
			break;
		case 1:
			inv.setItem(7, canDestroy);
			break;
		}
		
		inv.setItem(8, placeHolder);
				
		player.openInventory(inv);
		player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);

	}

}

/*
 * Handles clicks in the plugin's four menu windows and turns them into navigation or saved config
 * changes. It recognises those windows only by their exact title text. handleClick cancels every
 * click in them and skips empty slots, then acts on the title. The two main menus open further
 * menus through InventoryManager, the colour window passes the clicked dye to configureColour, and
 * the player window writes a 0 or 1 permission flag. Both write paths use the shared config field
 * and call saveConfig right after each set, so a change is stored before the player sees the
 * confirmation.
 */
package de.privalia.betterjoining.listener;

import de.privalia.betterjoining.main.InventoryManager;
import de.privalia.betterjoining.main.Main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClickListener implements Listener {

	/**
	 * Captured once when the listener is constructed, so the plugin instance must already exist
	 * then. configureColour and the permission switches write through this reference, while the
	 * Menu 2 branch fetches the config again with each call.
	 */
	FileConfiguration config = Main.getPlugin().getConfig();
	
	/**
	 * Maps the clicked dye and the item's first lore line to one colour key and code. The material
	 * picks the code, and the lore line picks which of the three join keys receives it. For
	 * example, a pink dye whose first lore line is Prefix stores §d under prefixColour, saves,
	 * confirms, plays a sound and closes the window. A material or lore text not listed here falls
	 * through every branch, so nothing is saved and the window stays open.
	 */
	public void configureColour(FileConfiguration config, Material mat, ItemStack item, Player player) {
		
		// Requires item meta with at least one lore line. handleClick checks hasLore before
		// calling, but an empty lore list would make get(0) throw.
		List<String> lore = item.getItemMeta().getLore();
		// The comparisons below are exact and case-sensitive, so the lore must read exactly
		// Player, Prefix or Message.
		String target = lore.get(0);
		
		if (mat.equals(Material.GREEN_DYE)) { // GREEN
			if (target.equals("Player")) { // Player
				// Saved straight after the set, so the new code is stored before the confirmation
				// goes out. The message repeats the same code so the player sees the chosen
				// colour.
				config.set("BetterJoining.join.playerColour", "§a");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Player Colour to Green!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Prefix")) { // Prefix
				config.set("BetterJoining.join.prefixColour", "§a");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Prefix Colour to Green!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Message")) { // Message
				config.set("BetterJoining.join.messageColour", "§a");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Message Colour to Green!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			}
		} else if (mat.equals(Material.BLUE_DYE)) { // BLUE
			if (target.equals("Player")) { // Player
				config.set("BetterJoining.join.playerColour", "§b");
				Main.getPlugin().saveConfig();
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Player Colour to §bBlue!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Prefix")) { // Prefix
				config.set("BetterJoining.join.prefixColour", "§b");
				Main.getPlugin().saveConfig();
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Prefix Colour to §bBlue!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Message")) { // Message
				config.set("BetterJoining.join.messageColour", "§b");
				Main.getPlugin().saveConfig();
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Message Colour to §bBlue!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			}
		} else if (mat.equals(Material.YELLOW_DYE)) { // YELLOW
			if (target.equals("Player")) { // Player
				config.set("BetterJoining.join.playerColour", "§6");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Player Colour to §6Yellow!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Prefix")) { // Prefix
				config.set("BetterJoining.join.prefixColour", "§6");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Prefix Colour to §6Yellow!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Message")) { // Message
				config.set("BetterJoining.join.messageColour", "§6");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Message Colour to §6Yellow!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			}
		} else if (mat.equals(Material.RED_DYE)) { // RED
			if (target.equals("Player")) { // Player
				config.set("BetterJoining.join.playerColour", "§4");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Player Colour to §4Red!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Prefix")) { // Prefix
				config.set("BetterJoining.join.prefixColour", "§4");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Prefix Colour to §4Red!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Message")) { // Message
				config.set("BetterJoining.join.messageColour", "§4");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Message Colour to §4Red!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			}
		} else if (mat.equals(Material.PINK_DYE)) { // PINK
			if (target.equals("Player")) { // Player
				config.set("BetterJoining.join.playerColour", "§d");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Player Colour to §dPink!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Prefix")) { // Prefix
				config.set("BetterJoining.join.prefixColour", "§d");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Prefix Colour to §dPink!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			} else if (target.equals("Message")) { // Message
				config.set("BetterJoining.join.messageColour", "§d");
				Main.getPlugin().saveConfig();
				
				player.sendMessage("[§6BetterJoining§r] §aSucessfully changed the Message Colour to §dPink!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10,10);
				player.closeInventory();
			}
		}
		

		
	}
	
	/**
	 * Runs for every inventory click on the server. The title check below is what limits it to
	 * this plugin's windows, and clicks in any other inventory pass through untouched.
	 */
	@EventHandler
	public void handleClick(InventoryClickEvent event) {
		
		
		// Clicks outside the window give no current item and are ignored.
		if (event.getCurrentItem() != null) {
			
			String title = event.getView().getTitle();
			// Titles must match character for character, including their formatting codes. If a
			// menu is renamed where it is built, these strings must change too, or its clicks will
			// no longer be cancelled or handled.
			if (title.equals("§6§lBetterJoining Menu 1") || title.equals("§6§lBetterJoining Menu 2") || title.equals("§6§lCustomization") || title.equals("§b§lCustomization 2")) {
				// Cancelling first keeps items in place for every click in these windows,
				// including clicks that match no action below.
				event.setCancelled(true);
				
	            ItemStack clicked = event.getCurrentItem();
	            // An empty slot gives an air item, which has no meta and no action.
	            if (clicked.getType() == Material.AIR) {
	            	return;
	            }
	            // The display name comes from the item meta, which is why air is rejected just
	            // above. The comparisons below include the formatting codes in the name.
	            String itemName = clicked.getItemMeta().getDisplayName();
	            Material item = clicked.getType();
	            // The cast assumes only players open these windows.
	            final Player player = (Player) event.getView().getPlayer();
	            
	            
	            // Only one branch runs per click, chosen by the title already matched above.
	            if (title.equals("§6§lBetterJoining Menu 1")) {
	            	
	                // Books are told apart only by display name; other items in this window do
	                // nothing.
	                if (item == Material.BOOK) {
	                	
	                	if (itemName.equals("§bMessage Customization")) {
	                		InventoryManager.openJoinCustomizationMenu(player);
	                	} else {
	                		if (itemName.equals("§bPlayer Customization")) {
	                			InventoryManager.openPlayerCustomization(player);
	                		}
	                	}
	                	
	                }
	            	
	            } else if (title.equals("§6§lBetterJoining Menu 2")) {
	            	
	            	if (item.equals(Material.BOOK)) {
	            		
	            		if (itemName.equals("§b§lMessage")) { // Message
                			
                			// The three target strings passed here are the same words
                			// configureColour compares against an item's first lore line.
                			InventoryManager.openColourCustomization(player, "Message", Main.getPlugin().getConfig());
                			
                		} else if (itemName.equals("§b§lPrefix")) { // Prefix
                			
                			InventoryManager.openColourCustomization(player, "Prefix", Main.getPlugin().getConfig());
                			
                		} else if (itemName.equals("§b§lPlayer")) { // Player
                			
                			InventoryManager.openColourCustomization(player, "Player", Main.getPlugin().getConfig());
                			
                		}
	            	}
	            	
	            } else if (title.equals("§6§lCustomization")) { // Colour Customization Menu
	            	
	            	// Colour choices are recognised by their lore. Items in this window without
	            	// lore are skipped, which also guarantees configureColour receives a lore
	            	// list.
	            	if (clicked.getItemMeta().hasLore() == false) {
	            		return;
	            	}
	            	
	            	// Uses the field captured at construction rather than a fresh getConfig call.
	            	configureColour(config, item, clicked, player);
            	
	            } else if (title.equals("§b§lCustomization 2")) { // Player Customization 2

	            	// Emerald items labelled Can X write 0, and redstone items labelled Can't X
	            	// write 1. VerificationListener cancels an unverified player's action when the
	            	// matching flag is 0. For example, clicking the emerald Can Place item stores
	            	// canPlace 0, and from then on placements by unverified players are cancelled.
	            	if (item.equals(Material.EMERALD_BLOCK)) {
	            		switch(itemName) {
	            		case "§bCan Place":
	            			
	            			config.set("BetterJoining.player.canPlace", 0);
	            			Main.getPlugin().saveConfig();
	            			// The window is closed and the player customization menu opened again
	            			// only after the save, so the reopened menu is built after the new
	            			// value is stored.
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		case "§bCan Destroy":
	            			
	            			config.set("BetterJoining.player.canDestroy", 0);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		case "§bCan Walk":
	            			
	            			config.set("BetterJoining.player.canWalk", 0);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		case "§bCan Chat":
	            			
	            			config.set("BetterJoining.player.canChat", 0);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		// An emerald block with any other name does nothing, and the window stays
	            		// open.
	            		default:
	            			break;
	            		}
	            	} else if (item.equals(Material.REDSTONE_BLOCK)) {
	            		// Mirrors the emerald switch, but writes 1 for the matching flag, so
	            		// VerificationListener lets unverified players do that action.
	            		switch(itemName) {
	            		case "§bCan't Place":
	            			
	            			config.set("BetterJoining.player.canPlace", 1);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		case "§bCan't Destroy":
	            			
	            			config.set("BetterJoining.player.canDestroy", 1);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		case "§bCan't Walk":
	            			
	            			config.set("BetterJoining.player.canWalk", 1);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		case "§bCan't Chat":
	            			
	            			config.set("BetterJoining.player.canChat", 1);
	            			Main.getPlugin().saveConfig();
	            			player.closeInventory();
	            			InventoryManager.openPlayerCustomization(player);
	            			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10,10);
	            			
	            			break;
	            		default:
	            			break;
	            		}
	            	}
	            }
				
			}
			
		}
		 
	}
}

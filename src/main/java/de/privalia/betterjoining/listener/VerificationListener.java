/*
 * Stops unverified players from walking, placing, breaking blocks or chatting when the matching
 * config flag is 0. Each of the four handlers reads the integer under the verification key in the
 * player's persistent data. Only when that value is 0 does it look up its own flag under
 * BetterJoining.player. A flag of 0 cancels the event, sends a notice and a sound, and adds a
 * /bjverify hint for holders of the Admin permission. A player without the key, which JoinListener
 * sets on join, gets a warning, but the event still goes through.
 */
package de.privalia.betterjoining.listener;

import de.privalia.betterjoining.main.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class VerificationListener implements Listener {
	
	/**
	 * Captured once when the listener is built, so the plugin must already exist then. Each
	 * handler reads its flag from this reference on every event.
	 */
	FileConfiguration config = Main.getPlugin().getConfig();
	
	@EventHandler
	public void handleMove(PlayerMoveEvent event) {
		
		Player player = event.getPlayer();
		// Built from the plugin and the name verification, the same pair JoinListener uses, so
		// both refer to one entry.
		NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
		PersistentDataContainer container = player.getPersistentDataContainer();
		if (container.has(key, PersistentDataType.INTEGER)) {
			Integer hasVerification = container.get(key, PersistentDataType.INTEGER);
			// has returned true, so get yields a value to unbox. Any value other than 0 lets the
			// action through without reading the flag.
			if (hasVerification == 0) { // 0 = NOT Verified
				// getInt gives 0 for a missing path, so an absent flag blocks the action just as
				// an explicit 0 does. Any other number allows it.
				Integer canWalk = config.getInt("BetterJoining.player.canWalk"); 
				if (canWalk == 0) { // 0 = Can NOT Walk
					
					event.setCancelled(true);
					player.sendMessage("[§6BetterJoining§r] §cYou currently don't have a verification! Please contact an Admin if you think this is a mistake.");
					player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10,10);
					// Only holders of the permission node Admin see the hint, which names their
					// own player in the command.
					if (player.hasPermission("Admin")) {
						
						player.sendMessage("[§6BetterJoining§r] §6BetterJoining detected that you have OP Permission! You can verifiy yourself by using §l/bjverify " + player.getName() + "§r§6!");
					}
				}
			}
		} else { // This shouldn't happen
			
			// Reached only when the key is missing. The event is not cancelled, so the player acts
			// and is warned on each event.
			player.sendMessage("[§6BetterJoining§r] §cWhoops, this shouldn't have happened! Something is wrong with your verification! Please rejoin! If this error ocurres after rejoining, please contact an Admin!"); 
			player.playSound(player.getLocation(), Sound.ENTITY_GHAST_WARN, 10,10);
		}
	}
	
	@EventHandler
	public void handlePlace(BlockPlaceEvent event) {
		
		Player player = event.getPlayer();
		NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
		PersistentDataContainer container = player.getPersistentDataContainer();
		if (container.has(key, PersistentDataType.INTEGER)) {
			Integer hasVerification = container.get(key, PersistentDataType.INTEGER);
			if (hasVerification == 0) { // 0 = NOT Verified
				Integer canPlace = config.getInt("BetterJoining.player.canPlace"); 
				if (canPlace == 0) { // 0 = Can NOT Place
					
					event.setCancelled(true);
					player.sendMessage("[§6BetterJoining§r] §cYou currently don't have a verification! Please contact an Admin if you think this is a mistake.");
					player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10,10);
					if (player.hasPermission("Admin")) {
						
						player.sendMessage("[§6BetterJoining§r] §6BetterJoining detected that you have OP Permission! You can verifiy yourself by using §l/bjverify " + player.getName() + "§r§6!");
					}
				}
			}
		} else { // This shouldn't happen
			
			player.sendMessage("[§6BetterJoining§r] §cWhoops, this shouldn't have happened! Something is wrong with your verification! Please rejoin! If this error ocurres after rejoining, please contact an Admin!"); 
			player.playSound(player.getLocation(), Sound.ENTITY_GHAST_WARN, 10,10);
		}
	}
	
	@EventHandler
	public void handleDestroy(BlockBreakEvent event) {
		
		Player player = event.getPlayer();
		NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
		PersistentDataContainer container = player.getPersistentDataContainer();
		if (container.has(key, PersistentDataType.INTEGER)) {
			Integer hasVerification = container.get(key, PersistentDataType.INTEGER);
			if (hasVerification == 0) { // 0 = NOT Verified
				Integer canDestroy = config.getInt("BetterJoining.player.canDestroy"); 
				if (canDestroy == 0) { // 0 = Can NOT Destroy
					
					event.setCancelled(true);
					player.sendMessage("[§6BetterJoining§r] §cYou currently don't have a verification! Please contact an Admin if you think this is a mistake.");
					player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10,10);
					if (player.hasPermission("Admin")) {
						
						player.sendMessage("[§6BetterJoining§r] §6BetterJoining detected that you have OP Permission! You can verifiy yourself by using §l/bjverify " + player.getName() + "§r§6!");
					}
				}
			}
		} else { // This shouldn't happen
			
			player.sendMessage("[§6BetterJoining§r] §cWhoops, this shouldn't have happened! Something is wrong with your verification! Please rejoin! If this error ocurres after rejoining, please contact an Admin!"); 
			player.playSound(player.getLocation(), Sound.ENTITY_GHAST_WARN, 10,10);
		}
	}
	
	@EventHandler
	public void handleChat(AsyncPlayerChatEvent event) {
		
		Player player = event.getPlayer();
		NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
		PersistentDataContainer container = player.getPersistentDataContainer();
		if (container.has(key, PersistentDataType.INTEGER)) {
			Integer hasVerification = container.get(key, PersistentDataType.INTEGER);
			if (hasVerification == 0) { // 0 = NOT Verified
				Integer canChat = config.getInt("BetterJoining.player.canChat"); 
				if (canChat == 0) { // 0 = Can NOT Chat
					
					event.setCancelled(true);
					player.sendMessage("[§6BetterJoining§r] §cYou currently don't have a verification! Please contact an Admin if you think this is a mistake.");
					player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10,10);
					if (player.hasPermission("Admin")) {
						
						player.sendMessage("[§6BetterJoining§r] §6BetterJoining detected that you have OP Permission! You can verifiy yourself by using §l/bjverify " + player.getName() + "§r§6!");
					}
				}
			}
		} else { // This shouldn't happen
			
			player.sendMessage("[§6BetterJoining§r] §cWhoops, this shouldn't have happened! Something is wrong with your verification! Please rejoin! If this error ocurres after rejoining, please contact an Admin!"); 
			player.playSound(player.getLocation(), Sound.ENTITY_GHAST_WARN, 10,10);
		}
	}
}

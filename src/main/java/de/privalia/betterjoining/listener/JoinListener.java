/*
 * Sets each player's join broadcast from five config strings and gives a player without one an
 * unverified marker that VerificationListener reads.
 */
package de.privalia.betterjoining.listener;

import de.privalia.betterjoining.main.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class JoinListener implements Listener {

	@EventHandler
	public void handleJoin(PlayerJoinEvent event) {
		
		FileConfiguration config = Main.getPlugin().getConfig();
		
		String prefix = config.getString("BetterJoining.join.prefix");
		String message = config.getString("BetterJoining.join.message");
		String prefixColour = config.getString("BetterJoining.join.prefixColour");
		String messageColour = config.getString("BetterJoining.join.messageColour");
		String playerColour = config.getString("BetterJoining.join.playerColour");
		Player player = event.getPlayer();
		// For player Alex, prefix Server and message joined, the text is [, prefixColour, Server,
		// §r], a space, playerColour, Alex, a space, messageColour, joined. A missing key
		// concatenates as null.
		event.setJoinMessage("[" + prefixColour + prefix + "§r] " + playerColour + player.getName() + " " + messageColour + message);
		
		NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
		PersistentDataContainer container = player.getPersistentDataContainer();
		// Only written when absent, so a value stored on an earlier visit survives rejoining.
		if (!container.has(key, PersistentDataType.INTEGER)) {
			container.set(key, PersistentDataType.INTEGER, 0);
		}
		
	}
}

// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * The server broadcasts the chat line unless the event is cancelled.
 */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private final String message;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}

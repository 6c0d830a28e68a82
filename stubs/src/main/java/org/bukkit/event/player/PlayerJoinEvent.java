// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * The server broadcasts the join message that this event ends with.
 */
public class PlayerJoinEvent extends PlayerEvent {

	private String joinMessage;

	public PlayerJoinEvent(Player player, String joinMessage) {
		super(player);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}

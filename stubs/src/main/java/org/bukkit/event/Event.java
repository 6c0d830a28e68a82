// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.event;

/**
 * Something that happened on the server. The cancelled flag serves the events that are
 * Cancellable: the server reads it after every handler has run.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}

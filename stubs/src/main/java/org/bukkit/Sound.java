// Stand-in of the Bukkit API for this project (the real API is not served here): only the sounds
// that the plug-in names.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BLOCK_BELL, ENTITY_VILLAGER_YES, ENTITY_VILLAGER_NO, ENTITY_VILLAGER_CELEBRATE, ENTITY_GHAST_WARN
}

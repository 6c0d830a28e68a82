// Stand-in of the Bukkit API for this project (the real API is not served here): only the
// materials that the plug-in names.
package org.bukkit;

public enum Material {
	AIR, BOOK, WHITE_STAINED_GLASS_PANE, GREEN_DYE, BLUE_DYE, YELLOW_DYE, RED_DYE, PINK_DYE, EMERALD_BLOCK, REDSTONE_BLOCK
}

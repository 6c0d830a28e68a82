// Stand-in of the Bukkit API for this project (the real API is not served here): whoever views an
// inventory.
package org.bukkit.entity;

public interface HumanEntity {
}

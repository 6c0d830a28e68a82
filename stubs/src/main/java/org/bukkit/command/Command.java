// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.command;

public abstract class Command {
}

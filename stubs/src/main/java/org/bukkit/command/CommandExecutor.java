// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

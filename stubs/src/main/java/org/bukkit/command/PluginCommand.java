// Stand-in of the Bukkit API for this project (the real API is not served here).
package org.bukkit.command;

/**
 * A command that a plug-in declares in its plugin.yml; the server runs it through its executor.
 */
public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			// A command that reports failure is followed by its usage, which is "/LABEL" when
			// plugin.yml gives none.
			sender.sendMessage("/" + label);
		}
		return success;
	}
}

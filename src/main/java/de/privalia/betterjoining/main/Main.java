/*
 * Plugin entry point: on enable it stores itself in a static field and writes any missing config
 * defaults. It then binds five commands to their executors and registers three event listeners.
 * Other classes reach the config through getPlugin, as InventoryManager.openPlayerCustomization
 * does. The join keys hold texts and colour codes; the player keys hold 0/1 flags.
 */
package de.privalia.betterjoining.main;

import de.privalia.betterjoining.commands.HomeCommand;
import de.privalia.betterjoining.commands.MessageCommand;
import de.privalia.betterjoining.commands.PrefixCommand;
import de.privalia.betterjoining.commands.UnverificationCommand;
import de.privalia.betterjoining.commands.VerificationCommand;
import de.privalia.betterjoining.listener.ClickListener;
import de.privalia.betterjoining.listener.JoinListener;
import de.privalia.betterjoining.listener.VerificationListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set once in onEnable and null before that.
	 */
	private static Main plugin;

	public void onEnable() {
		// Must come first, because the config lookup right below goes through getPlugin.
		plugin = this;

		// Config
		FileConfiguration config = getPlugin().getConfig();

		initalizeConfig(config);

		// Commands
		getCommand("bjprefix").setExecutor(new PrefixCommand());
		getCommand("bjmessage").setExecutor(new MessageCommand());
		getCommand("bjhome").setExecutor(new HomeCommand());
		getCommand("bjverify").setExecutor(new VerificationCommand());
		getCommand("bjunverify").setExecutor(new UnverificationCommand());

		// Listeners
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(new JoinListener(), this);
		manager.registerEvents(new ClickListener(), this);
		manager.registerEvents(new VerificationListener(), this);
	}

	/**
	 * Each of the nine keys gets its default only when unset, so values already in the file
	 * survive a restart. The file is saved after every key added. Colour defaults are formatting
	 * codes: §a for the message, §6 for prefix and player. All four flags default to 1, meaning
	 * allowed.
	 */
	public void initalizeConfig(FileConfiguration config) {

		if (!config.isSet("BetterJoining.join.prefix")) {
			config.set("BetterJoining.join.prefix", "BetterJoining");
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.join.message")) {
			config.set("BetterJoining.join.message", "joined the game!");
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.join.messageColour")) {
			config.set("BetterJoining.join.messageColour", "§a");
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.join.prefixColour")) {
			config.set("BetterJoining.join.prefixColour", "§6");
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.join.playerColour")) {
			config.set("BetterJoining.join.playerColour", "§6");
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.player.canWalk")) {
			config.set("BetterJoining.player.canWalk", 1);
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.player.canChat")) {
			config.set("BetterJoining.player.canChat", 1);
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.player.canDestroy")) {
			config.set("BetterJoining.player.canDestroy", 1);
			getPlugin().saveConfig();
		}

		if (!config.isSet("BetterJoining.player.canPlace")) {
			config.set("BetterJoining.player.canPlace", 1);
			getPlugin().saveConfig();
		}

	}

	/**
	 * Returns the instance stored by onEnable; it is null until the plugin is enabled.
	 */
	public static Main getPlugin() {
		return plugin;
	}

}

/*
 * Lets a player holding the "Admin" permission replace the join message stored in the plugin
 * configuration under BetterJoining.join.message. The arguments are joined back into one string,
 * written into the shared config object and saved to disk at once, with chat and sound feedback
 * for each outcome.
 */
package de.privalia.betterjoining.commands;

import de.privalia.betterjoining.main.Main;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MessageCommand implements CommandExecutor {

    /**
     * Fetched when the executor is constructed, so Main.getPlugin() must already return the plugin
     * instance at that point.
     */
    FileConfiguration config = Main.getPlugin().getConfig();

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if(!(commandSender instanceof Player)) {
            commandSender.sendMessage("You can't use that command right here!");
        } else {
            Player player = (Player) commandSender;
            if(strings.length == 0) {
                player.sendMessage("[§6BetterJoining§r] §cDid you mean §6/bjmessage [Message]§c?");
            } else {
                if(!(player.hasPermission("Admin"))) {
                    player.sendMessage("[§6BetterJoining§r] §cYou don't have Permission to perform this command!");
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);
                } else {
                    StringBuilder stb = new StringBuilder();
                    // Each word gets a trailing space, so the arguments Hello and World store
                    // "Hello World " with a space at the end.
                    for(String st : strings) { stb.append(st + " "); }
                    config.set("BetterJoining.join.message",stb.toString());
                    player.sendMessage("[§6BetterJoining§r] §aSucessfully changed Join message to §6" + stb.toString() + "§a!");
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
                    // Saving after set writes the change to the config file; without it the new
                    // message would exist only in the in-memory configuration.
                    Main.getPlugin().saveConfig();
                    return true;
                }
            }
        }
        return false;
    }
}

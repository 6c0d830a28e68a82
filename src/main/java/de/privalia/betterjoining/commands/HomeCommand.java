/*
 * Handles the home command for players: with no arguments and the "Admin" permission it opens the
 * plugin's main menu through InventoryManager, and otherwise it replies with a usage hint or a
 * permission error.
 */
package de.privalia.betterjoining.commands;

import de.privalia.betterjoining.main.InventoryManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor {




    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if(!(commandSender instanceof Player)) {
            commandSender.sendMessage("You can't use that command here!");
        } else {
            Player player =  (Player) commandSender;
            if(strings.length > 0) {
                player.sendMessage("[§6BetterJoining§r] §cDid you mean §6/bjhome§c?");
            } else {
                if(!player.hasPermission("Admin")) {
                    player.sendMessage("[§6BetterJoining§r] §cYou don't have Permission!");
                } else {
                    InventoryManager.openMainMenu(player);
                    return true;
                }
            }
        }
        // Reached on console use, extra arguments or a missing permission; returning false makes
        // Bukkit also show the command's usage text.
        return false;
    }
}

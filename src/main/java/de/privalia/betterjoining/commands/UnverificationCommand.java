/*
 * Lets a player with the "Admin" permission clear the verification flag of an online player. The
 * flag is an integer kept in that player's persistent data container under the plugin-namespaced
 * key "verification", where 0 means unverified and VerificationCommand writes 1 under the same
 * key. The target is found by an exact, case-sensitive name match among online players, and both
 * the admin and the target get chat messages and sounds.
 */
package de.privalia.betterjoining.commands;

import de.privalia.betterjoining.main.Main;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class UnverificationCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if(!(commandSender instanceof Player)) {
            commandSender.sendMessage("You can't use that command here!");
        } else {
            Player player = (Player) commandSender;


            if(!player.hasPermission("Admin")) {
                player.sendMessage("[§6BetterJoining§r] §cYou don't have Permission!");
            } else {
                // Exactly one argument, the target's name, is accepted; zero, two or more
                // arguments get the usage hint instead.
                if(strings.length != 1) {
                    player.sendMessage("[§6BetterJoining§r] §cDid you mean §6/bjunverify [Player]§c?");
                } else {
                    String name = strings[0];
                    Collection<? extends Player> players = Bukkit.getOnlinePlayers();

                    for(Player p : players) { // loops through all online players
                        String pName = p.getName();
                        // String.equals is case-sensitive, so "steve" does not match a player
                        // named "Steve".
                        if(pName.equals(name)) {
                            // The key must be the same one VerificationCommand uses, because both
                            // commands read and write this single stored flag.
                            NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
                            PersistentDataContainer container = p.getPersistentDataContainer();
                            Integer verification = container.get(key, PersistentDataType.INTEGER);

                            if(verification == 0) {
                                player.sendMessage("[§6BetterJoining§r] §cYou can't unverify this Player because he currently does'nt have a verification!");
                                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);
                                return false;
                            } else {
                                // Any value other than 0, such as 1, is replaced with 0; the
                                // container keeps the value with the player's data across
                                // sessions.
                                container.set(key, PersistentDataType.INTEGER, 0);
                                p.sendMessage("[§6BetterJoining§r] §c§l" + player.getName() + " §r§cremoved your verification!");
                                p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);
                                player.sendMessage("[§6BetterJoining§r] §aYou removed §l" + pName + "'s §r§averfication!");
                                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10, 10);
                                return true;
                            }
                        }

                    }

                    // Only reached when no online player's name matched, because a match returns
                    // from inside the loop in both branches.
                    player.sendMessage("[§6BetterJoining§r] §cThis Player is currently not online!");
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10,10);

                }
            }



        }




        return false;
    }
}

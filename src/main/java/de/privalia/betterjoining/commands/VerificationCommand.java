/*
 * Lets a player with the "Admin" permission mark an online player as verified by storing the
 * integer 1 under the plugin-namespaced key "verification" in that player's persistent data
 * container. UnverificationCommand clears the same key back to 0. The target is matched by exact,
 * case-sensitive name against every online player, and the admin and the target each get a chat
 * message and a sound reflecting the outcome.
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

public class VerificationCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if(!(commandSender instanceof Player)) {
            commandSender.sendMessage("You can't use that command here!");
        } else {
            Player player = (Player) commandSender;
            if(!player.hasPermission("Admin")) {
                player.sendMessage("[§6BetterJoining§r] §cYou don't have Permission");
            } else {
                // Only a single argument, the target's name, proceeds; any other count falls
                // through to the usage hint at the end.
                if(strings.length == 1) {
                    String playername = strings[0];
                    Collection<? extends Player> players = Bukkit.getOnlinePlayers();
                    for(Player p : players) {
                        String name = p.getName();
                        if(name.equals(playername)) {
                            // Built from the plugin and the same "verification" name as in
                            // UnverificationCommand, so both commands address one shared flag.
                            NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
                            PersistentDataContainer container = p.getPersistentDataContainer();
                            Integer verification = container.get(key, PersistentDataType.INTEGER);
                            // A stored 1 means the player is already verified, so nothing is
                            // changed and the admin is pointed to the unverify command.
                            if(verification == 1) {
                                player.sendMessage("[§6BetterJoining§r] §cThis Player is already verified! You can use §6/bjunverify [Player] §cto remove the verification!");
                                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);
                                return false;
                            } else {
                                // Any value other than 1, such as 0, is overwritten with 1, and
                                // the value stays with the player's saved data across sessions.
                                container.set(key, PersistentDataType.INTEGER, 1);
                                p.sendMessage("[§6BetterJoining§r] §aYou received a verification from §l" + player.getName() + "§r§a!");
                                p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_CELEBRATE, 10, 10);
                                player.sendMessage("[§6BetterJoining§r] §aYou gave a verification to §l" + p.getName() + "§r§a!");
                                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10, 10);
                                return true;
                            }
                        }
                    }
                    // Reached only after the loop found no matching name, since a match always
                    // returns from within the loop.
                    player.sendMessage("[§6BetterJoining§r] §cThis Player is'nt online!");
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);


                } else {
                    // Shown for zero or more than one argument; the method then returns false, so
                    // Bukkit also prints the command's usage.
                    player.sendMessage("[§6BetterJoining§r] §cDid you mean §6/bjverify [Player]§c?");
                }
            }
        }
        return false;
    }
}

/*
 * Drives the plug-in through console lines to check refusals and requests that should change
 * nothing: console senders, players without the permission, wrong argument counts, verification
 * commands with nothing to do, and menu clicks that must stay inert. Each test sends its lines
 * through ServerTest.run and reads the printed lines. It then checks the saved config file, the
 * open inventory or the stored verification value to show nothing moved. Where a wording is
 * expected more than once, the test counts whole-line matches instead of only checking that the
 * line appears.
 */
package de.privalia.betterjoining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * What the jobs refuse, and what changes nothing.
 */
class ErrorPathsTest extends ServerTest {

	/**
	 * The default prefix BetterJoining in the default prefix colour §6; these expected lines hold
	 * only while the config keeps those defaults.
	 */
	private static final String PREFIX = "[§6BetterJoining§r] ";

	@Test
	void commandsFromTheConsoleAreRefused() {
		String output = run("console /bjprefix X", "console /bjmessage X", "console /bjhome", "console /bjverify X", "console /bjunverify X");
		// Five commands, two wordings: two end in "right here!" and three in "here!". Lines are
		// compared whole, so neither count includes the other wording.
		assertEquals(2, output.lines().filter("[console] You can't use that command right here!"::equals).count(), output);
		assertEquals(3, output.lines().filter("[console] You can't use that command here!"::equals).count(), output);
	}

	@Test
	void playersWithoutThePermissionAreRefused() {
		// Alex joins first so that the verification commands name an online player. Steve is never
		// made op, and Player.hasPermission returns only the op flag, so every node is refused.
		run("join Alex");
		String output = run("join Steve", "Steve /bjprefix X", "Steve /bjmessage X", "Steve /bjhome", "Steve /bjverify Alex", "Steve /bjunverify Alex");
		assertEquals(2, output.lines().filter(("[Steve] " + PREFIX + "§cYou don't have Permission to perform this command!")::equals).count(), output);
		assertEquals(2, output.lines().filter(("[Steve] " + PREFIX + "§cYou don't have Permission!")::equals).count(), output);
		// The fifth command gets a third wording, so 2 + 2 + 1 accounts for all five commands.
		assertShown(output, "[Steve] " + PREFIX + "§cYou don't have Permission");
		assertEquals("BetterJoining", savedConfig().getString("BetterJoining.join.prefix"));
		assertEquals("joined the game!", savedConfig().getString("BetterJoining.join.message"));
		assertNull(server.getPlayer("Steve").getOpenInventory());
		// assertEquals with int 0 fails on a null Integer, so this also shows that Alex's join
		// stored a value and the refused /bjverify left it at 0.
		assertEquals(0, verification("Alex"));
	}

	@Test
	void wrongArgumentCountsGetTheHint() {
		// Steve is op, so only the argument count is wrong. /bjhome gets an extra word, /bjprefix
		// and /bjmessage get none, and each verification command gets none and then two names.
		String output = run("join Steve", "op Steve", "Steve /bjhome now", "Steve /bjprefix", "Steve /bjmessage", "Steve /bjverify",
				"Steve /bjverify Steve Alex", "Steve /bjunverify", "Steve /bjunverify Steve Alex");
		assertShown(output, "[Steve] " + PREFIX + "§cDid you mean §6/bjhome§c?", "[Steve] " + PREFIX + "§cDid you mean §6/bjprefix [Message]§c?",
				"[Steve] " + PREFIX + "§cDid you mean §6/bjmessage [Message]§c?");
		// Each verification command fails twice, with zero names and with two, so its hint must
		// appear exactly twice.
		assertEquals(2, output.lines().filter(("[Steve] " + PREFIX + "§cDid you mean §6/bjverify [Player]§c?")::equals).count(), output);
		assertEquals(2, output.lines().filter(("[Steve] " + PREFIX + "§cDid you mean §6/bjunverify [Player]§c?")::equals).count(), output);
		assertNull(server.getPlayer("Steve").getOpenInventory());
		assertEquals(0, verification("Steve"));
	}

	@Test
	void verificationCommandsSaySoWhenThereIsNothingToChange() {
		// Steve is verified before output is captured, so the next run sees a repeat; Bob never
		// joins.
		run("join Admin", "op Admin", "join Steve", "join Alex", "Admin /bjverify Steve");
		// The expected lines follow the four commands in order, and the not-online case has a
		// different wording for verify and for unverify.
		assertShown(run("Admin /bjverify Steve", "Admin /bjunverify Alex", "Admin /bjverify Bob", "Admin /bjunverify Bob"),
				"[Admin] " + PREFIX + "§cThis Player is already verified! You can use §6/bjunverify [Player] §cto remove the verification!",
				"[Admin] " + PREFIX + "§cYou can't unverify this Player because he currently does'nt have a verification!",
				"[Admin] " + PREFIX + "§cThis Player is'nt online!", "[Admin] " + PREFIX + "§cThis Player is currently not online!");
		assertEquals(1, verification("Steve"));
		assertEquals(0, verification("Alex"));
	}

	@Test
	void clicksOnPanesTheInfoBookAndEmptySlotsChangeNothing() {
		String output = run("join Steve", "op Steve", "Steve /bjhome", "click Steve 0", "click Steve 2", "click Steve 1",
				"Steve /bjhome", "click Steve 6", "click Steve 2", "click Steve 0", "click Steve 20");
		// Five opens come from the two /bjhome lines and the three clicks that the other tests
		// show opening a menu. The remaining clicks must neither close the menu nor let the click
		// through.
		assertEquals(5, output.lines().filter(line -> line.startsWith("[Steve] opened")).count(), output);
		assertNotShown(output, "[Steve] inventory closed", "[Steve] click went through");
		// The last menu opened is still showing, and the walk switch and prefix colour keep their
		// defaults of 1 and §6.
		assertEquals("§6§lCustomization", server.getPlayer("Steve").getOpenInventory().getTitle());
		assertEquals(1, savedConfig().getInt("BetterJoining.player.canWalk"));
		assertEquals("§6", savedConfig().getString("BetterJoining.join.prefixColour"));
	}

	@Test
	void clicksInOtherInventoriesAreNotCancelled() {
		run("join Steve", "op Steve");
		Player steve = server.getPlayer("Steve");
		// A chest made here is not one of the plug-in's menus, even with a BOOK in slot 0, so its
		// click must go through.
		Inventory chest = Bukkit.createInventory(steve, 9, "Chest");
		chest.setItem(0, new ItemStack(Material.BOOK, 1));
		steve.openInventory(chest);
		assertShown(run("click Steve 0"), "[Steve] click went through");
	}
}

/*
 * Checks each job of the plug-in end to end: config defaults on enable, the join broadcast, the
 * prefix and message commands, the home menu, the colour and switch menus, verifying and
 * unverifying, holding back unverified players, and filling a menu row. ServerTest enables the
 * plug-in on an empty folder before each test. The tests act through console lines, then read the
 * printed lines, the config file saved on disk and the verification value kept on the player.
 * Several changes are checked twice, once in the saved file and once in the next join broadcast.
 */
package de.privalia.betterjoining;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.privalia.betterjoining.main.InventoryManager;
import de.privalia.betterjoining.main.Main;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plug-in.
 */
class JobsTest extends ServerTest {

	@Test
	void enableWritesTheDefaultsAndKeepsWhatIsSet() throws Exception {
		// Read right after the enable done by ServerTest.start, so the file must already hold
		// every default.
		FileConfiguration config = savedConfig();
		assertEquals("BetterJoining", config.getString("BetterJoining.join.prefix"));
		assertEquals("joined the game!", config.getString("BetterJoining.join.message"));
		assertEquals("§a", config.getString("BetterJoining.join.messageColour"));
		assertEquals("§6", config.getString("BetterJoining.join.prefixColour"));
		assertEquals("§6", config.getString("BetterJoining.join.playerColour"));
		for (String flag : new String[] { "canWalk", "canChat", "canDestroy", "canPlace" }) {
			assertEquals(1, config.getInt("BetterJoining.player." + flag), flag);
		}

		// Replaces the file with only a custom prefix and enables again on the same folder. The
		// set prefix must survive, and the missing keys must be written back.
		Files.writeString(new File(plugins, "BetterJoining/config.yml").toPath(), "BetterJoining:\n  join:\n    prefix: Lobby\n", UTF_8);
		start();
		assertEquals("Lobby", savedConfig().getString("BetterJoining.join.prefix"));
		assertEquals("§a", savedConfig().getString("BetterJoining.join.messageColour"));
	}

	@Test
	void joinSendsTheJoinMessageAndKeepsTheVerification() {
		// Default format traced: "[" + §6 + BetterJoining + "§r] ", then player colour §6 + name,
		// then message colour §a + message.
		assertShown(run("join Steve"), "[broadcast] [§6BetterJoining§r] §6Steve §ajoined the game!");
		assertEquals(0, verification("Steve"));

		// Steve rejoins after being verified, and the stored 1 must not be reset to the 0 a new
		// player gets.
		run("join Admin", "op Admin", "Admin /bjverify Steve", "quit Steve", "join Steve");
		assertEquals(1, verification("Steve"));
	}

	@Test
	void prefixCommandSavesThePrefix() {
		assertShown(run("join Steve", "op Steve", "Steve /bjprefix My Server"),
				"[Steve] [§6BetterJoining§r] §aSucessfully changed Join message prefix to §6My Server §a!");
		// Each argument is stored with a trailing space, so "My Server" is saved as "My Server ".
		// The broadcast then shows that space before §r.
		assertEquals("My Server ", savedConfig().getString("BetterJoining.join.prefix"));
		assertShown(run("join Alex"), "[broadcast] [§6My Server §r] §6Alex §ajoined the game!");
	}

	@Test
	void messageCommandSavesTheMessage() {
		assertShown(run("join Steve", "op Steve", "Steve /bjmessage is here"),
				"[Steve] [§6BetterJoining§r] §aSucessfully changed Join message to §6is here §a!");
		assertEquals("is here ", savedConfig().getString("BetterJoining.join.message"));
		// The message keeps its trailing space, so the broadcast line ends in "is here ".
		assertShown(run("join Alex"), "[broadcast] [§6BetterJoining§r] §6Alex §ais here ");
	}

	@Test
	void homeCommandOpensTheMainMenu() {
		// Menu 1 holds its two books at slots 2 and 6, the slots the other tests click.
		assertShown(run("join Steve", "op Steve", "Steve /bjhome"), "[Steve] opened §6§lBetterJoining Menu 1",
				"[Steve] slot 2: BOOK §bPlayer Customization", "[Steve] slot 6: BOOK §bMessage Customization");
		assertEquals("§6§lBetterJoining Menu 1", server.getPlayer("Steve").getOpenInventory().getTitle());
	}

	@Test
	void colourMenusSaveTheChosenColour() {
		run("join Steve", "op Steve");
		// Menu 2 slot of the target, dye slot, key, colour code, colour name
		String[][] choices = {
				{ "2", "5", "prefixColour", "§4", "Prefix Colour to §4Red!" },
				{ "4", "2", "playerColour", "§a", "Player Colour to Green!" },
				{ "6", "6", "messageColour", "§d", "Message Colour to §dPink!" } };
		// Each round opens the home menu, then slot 6, the target and the dye. The colour menu
		// must close and must not let the click through.
		for (String[] choice : choices) {
			String output = run("Steve /bjhome", "click Steve 6", "click Steve " + choice[0], "click Steve " + choice[1]);
			assertShown(output, "[Steve] opened §6§lCustomization",
					"[Steve] [§6BetterJoining§r] §aSucessfully changed the " + choice[4], "[Steve] inventory closed");
			assertNotShown(output, "[Steve] click went through");
			assertEquals(choice[3], savedConfig().getString("BetterJoining.join." + choice[2]));
		}
		// After the three rounds the prefix is §4, the player §a and the message §d, as Alex's
		// broadcast shows.
		assertShown(run("join Alex"), "[broadcast] [§4BetterJoining§r] §aAlex §djoined the game!");
	}

	@Test
	void playerMenuTogglesASwitch() {
		// Slot 4 of the player menu is the walk switch: an emerald block while it is 1.
		assertShown(run("join Steve", "op Steve", "Steve /bjhome", "click Steve 2"), "[Steve] opened §b§lCustomization 2",
				"[Steve] slot 4: EMERALD_BLOCK §bCan Walk");

		// One click redraws it as a redstone block and saves 0; the next click brings back the
		// emerald block and 1.
		assertShown(run("click Steve 4"), "[Steve] slot 4: REDSTONE_BLOCK §bCan't Walk", "[Steve] click cancelled");
		assertEquals(0, savedConfig().getInt("BetterJoining.player.canWalk"));

		assertShown(run("click Steve 4"), "[Steve] slot 4: EMERALD_BLOCK §bCan Walk");
		assertEquals(1, savedConfig().getInt("BetterJoining.player.canWalk"));
	}

	@Test
	void verifyCommandVerifiesAnOnlinePlayer() {
		assertShown(run("join Admin", "op Admin", "join Steve", "Admin /bjverify Steve"),
				"[Steve] [§6BetterJoining§r] §aYou received a verification from §lAdmin§r§a!",
				"[Admin] [§6BetterJoining§r] §aYou gave a verification to §lSteve§r§a!");
		assertEquals(1, verification("Steve"));
	}

	@Test
	void unverifyCommandRemovesTheVerification() {
		assertShown(run("join Admin", "op Admin", "join Steve", "Admin /bjverify Steve", "Admin /bjunverify Steve"),
				"[Steve] [§6BetterJoining§r] §c§lAdmin §r§cremoved your verification!",
				"[Admin] [§6BetterJoining§r] §aYou removed §lSteve's §r§averfication!");
		assertEquals(0, verification("Steve"));
	}

	@Test
	void unverifiedPlayersAreHeldBackAsTheSwitchesSay() {
		// The switches are set to 0 in the live config without saving it, so the listeners must
		// follow the in-memory value.
		FileConfiguration config = Main.getPlugin().getConfig();
		for (String flag : new String[] { "canWalk", "canChat", "canDestroy", "canPlace" }) {
			config.set("BetterJoining.player." + flag, 0);
		}
		// Admin verifies himself, so the same four actions compare a verified player with an
		// unverified one.
		run("join Admin", "op Admin", "Admin /bjverify Admin", "join Steve");

		assertShown(run("move Steve", "chat Steve hi", "place Steve", "break Steve"), "[Steve] move cancelled",
				"[Steve] chat cancelled", "[Steve] place cancelled", "[Steve] break cancelled",
				"[Steve] [§6BetterJoining§r] §cYou currently don't have a verification! Please contact an Admin if you think this is a mistake.");
		assertShown(run("move Admin", "chat Admin hi", "place Admin", "break Admin"), "[Admin] move went through",
				"[Admin] chat went through", "[broadcast] <Admin> hi", "[Admin] place went through", "[Admin] break went through");

		// Turning only walking back on takes effect at once, with no restart.
		config.set("BetterJoining.player.canWalk", 1);
		assertShown(run("move Steve"), "[Steve] move went through");
	}

	@Test
	void fillRowFillsOneRow() {
		// Rows count from 1 in steps of 9, so row 3 of 27 slots is slots 18 to 26, and every other
		// slot must stay null.
		Inventory inv = Bukkit.createInventory(null, 27, "Chest");
		ItemStack item = new ItemStack(Material.BOOK, 1);
		InventoryManager.fillRow(inv, 3, item);
		for (int slot = 0; slot < 27; slot++) {
			assertEquals(slot >= 18 ? item : null, inv.getItem(slot), "slot " + slot);
		}
	}
}

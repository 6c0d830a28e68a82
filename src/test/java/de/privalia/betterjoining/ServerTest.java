/*
 * Sets up each test: it builds a StandInServer whose printing goes to an in-memory buffer. It then
 * enables the plug-in from its plugin.yml in a JUnit temporary folder, so each test starts with no
 * config. run feeds console lines and returns only what they printed. The other helpers read the
 * saved config back from disk, read the verification value kept on a player, and match whole
 * printed lines.
 */
package de.privalia.betterjoining;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.privalia.betterjoining.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Enables the plug-in in the stand-in server as the server does (plugin.yml, then Main.onEnable),
 * on a fresh plugins folder, and acts through console lines.
 */
abstract class ServerTest {

	/**
	 * A new folder for each test; calling start again inside a test enables on the same folder.
	 */
	@TempDir
	File plugins;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// The stream flushes on every write, so output holds each line as soon as it is printed.
		server = new StandInServer(new PrintStream(output, true, UTF_8));
		server.enable(Main.class.getClassLoader(), Main.class.getResourceAsStream("/plugin.yml"), plugins);
	}

	/**
	 * Handles the console lines and returns what they printed; fails when the plug-in threw.
	 */
	String run(String... lines) {
		// Cleared first so the result holds only what these lines printed.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		String printed = output.toString(UTF_8);
		// A thrown plug-in error fails the test here, so it cannot pass for a quiet refusal.
		assertFalse(printed.contains("[server] error:"), printed);
		return printed;
	}

	FileConfiguration savedConfig() {
		// Reads the file, not the live config, so it shows only what was saved; it is empty when
		// no file exists.
		return FileConfiguration.loadConfiguration(new File(plugins, "BetterJoining/config.yml"));
	}

	Integer verification(String name) {
		NamespacedKey key = new NamespacedKey(Main.getPlugin(), "verification");
		// Keys are equal when the plug-in name and key text match, so this new key finds the
		// stored value; the result is null when no Integer is kept.
		return server.getPlayer(name).getPersistentDataContainer().get(key, PersistentDataType.INTEGER);
	}

	static void assertShown(String output, String... lines) {
		for (String line : lines) {
			// Whole lines are compared, so a line that only contains the text does not count.
			assertTrue(output.lines().anyMatch(line::equals), "expected \"" + line + "\" in:\n" + output);
		}
	}

	static void assertNotShown(String output, String... lines) {
		for (String line : lines) {
			assertFalse(output.lines().anyMatch(line::equals), "did not expect \"" + line + "\" in:\n" + output);
		}
	}
}

// Stand-in of a Minecraft server for this project (no server can be had here): a console program
// that loads plugins/*.jar from its working folder, enables each, and lets the person at the
// console act as players. It does the server's part that the plug-ins need and no more.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private static final String HELP = "[server] lines: join NAME | quit NAME | op NAME | deop NAME"
			+ " | NAME /COMMAND [ARGS...] | console /COMMAND [ARGS...] | click NAME SLOT"
			+ " | move NAME | place NAME | break NAME | chat NAME TEXT | stop";

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	/** Everyone who joined in this run, so that a returning player keeps his data. */
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {

		@Override
		public String getName() {
			return "console";
		}

		@Override
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	};

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(System.out, true, UTF_8));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try (JarFile file = new JarFile(jar)) {
				ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
				server.enable(loader, file.getInputStream(file.getEntry("plugin.yml")), jar.getParentFile());
			}
		}
		server.run(new BufferedReader(new InputStreamReader(System.in, UTF_8)));
	}

	/**
	 * Reads the plug-in's plugin.yml, loads its main class with the loader, gives it its name, its
	 * commands and the data folder NAME in the plug-ins folder, and calls onEnable.
	 */
	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader, InputStream pluginYml, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(pluginYml);
		String name = (String) description.get("name");
		Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name), commands.keySet());
		plugin.onEnable();
		plugins.add(plugin);
		out.println("[server] Enabled " + name + " v" + description.get("version"));
	}

	/**
	 * Handles console lines until "stop" or the end of the input.
	 */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			handle(line);
		}
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2 || (words.length < 3 && (words[0].equals("click") || words[0].equals("chat")))) {
			out.println(HELP);
			return;
		}
		try {
			switch (words[0]) {
			case "join" -> join(words[1]);
			case "quit" -> quit(words[1]);
			case "op", "deop" -> players.computeIfAbsent(words[1], this::newPlayer).setOp(words[0].equals("op"));
			case "click" -> click(words[1], Integer.parseInt(words[2]));
			case "move" -> act(words[1], "move", PlayerMoveEvent::new);
			case "place" -> act(words[1], "place", BlockPlaceEvent::new);
			case "break" -> act(words[1], "break", BlockBreakEvent::new);
			case "chat" -> chat(words[1], String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			default -> command(words);
			}
		} catch (RuntimeException e) {
			out.println("[server] error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
		}
	}

	private Player newPlayer(String name) {
		return new Player(name, out::println);
	}

	private void join(String name) {
		Player player = players.computeIfAbsent(name, this::newPlayer);
		if (online.putIfAbsent(name, player) != null) {
			out.println("[server] " + name + " is online already");
			return;
		}
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcast(event.getJoinMessage());
		}
	}

	private void quit(String name) {
		// No PlayerQuitEvent is fired here, unlike a Bukkit server, which fires one when a player
		// leaves; plug-ins only learn of a quit through getOnlinePlayers and getPlayer.
		if (online.remove(name) != null) {
			broadcast("§e" + name + " left the game");
		}
	}

	/**
	 * The online player of that name, or null, and the console is told so.
	 */
	private Player online(String name) {
		Player player = online.get(name);
		if (player == null) {
			out.println("[server] " + name + " is not online");
		}
		return player;
	}

	private void click(String name, int slot) {
		Player player = online(name);
		if (player == null) {
			return;
		}
		if (player.getOpenInventory() == null) {
			out.println("[server] " + name + " has no inventory open");
		} else {
			fire(player, "click", new InventoryClickEvent(player.getOpenInventory(), slot));
		}
	}

	private void act(String name, String action, Function<Player, Event> event) {
		Player player = online(name);
		if (player != null) {
			fire(player, action, event.apply(player));
		}
	}

	private void chat(String name, String text) {
		Player player = online(name);
		// The chat event is fired on the console thread and before the broadcast in this stub,
		// unlike Bukkit, where AsyncPlayerChatEvent normally comes from a thread other than the
		// main server thread.
		if (player != null && fire(player, "chat", new AsyncPlayerChatEvent(player, text))) {
			broadcast("<" + name + "> " + text);
		}
	}

	/**
	 * Fires the event and says whether the action went through; true when it did.
	 */
	private boolean fire(Player player, String action, Event event) {
		pluginManager.callEvent(event);
		out.println("[" + player.getName() + "] " + action + (event.isCancelled() ? " cancelled" : " went through"));
		return !event.isCancelled();
	}

	/**
	 * "NAME /COMMAND [ARGS...]" or "console /COMMAND [ARGS...]".
	 */
	private void command(String[] words) {
		if (!words[1].startsWith("/")) {
			out.println(HELP);
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : online(words[0]);
		if (sender == null) {
			return;
		}
		String label = words[1].substring(1);
		// The first enabled plug-in that declares the label gets the command; there are no aliases
		// and no "plugin:label" form here, unlike Bukkit, which accepts both.
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + label);
	}

	private void broadcast(String message) {
		out.println("[broadcast] " + message);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return List.copyOf(online.values());
	}

	/**
	 * The online player of that name, or null.
	 */
	public Player getPlayer(String name) {
		// An exact, case-sensitive lookup in this stub, unlike Bukkit, where getPlayer(String)
		// also matches a name prefix, ignoring case, and getPlayerExact does the exact match.
		return online.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}
}

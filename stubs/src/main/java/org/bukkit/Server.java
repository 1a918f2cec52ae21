// Stand-in for the Minecraft server, a host program: loads one plug-in, then acts as players from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final CommandSender console = new CommandSender("CONSOLE");
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server() { Bukkit.server = this; }

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Hands out the live list that act adds to, while Bukkit's getOnlinePlayers gives a read-only
	 * view.
	 */
	public List<Player> getOnlinePlayers() { return players; }

	public Command getCommand(String name) { return commands.get(name); }

	/** Enables the plug-in that the loader holds, its data folder in pluginsFolder. */
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		ConfigurationSection declared = description.getConfigurationSection("commands");
		for (String name : declared.getKeys(false)) {
			// Only each command's usage is read; the aliases, permission and description that
			// Bukkit takes from plugin.yml are ignored.
			commands.put(name, new Command(name, declared.getConfigurationSection(name).getString("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getString("name")));
		plugin.onEnable();
		return plugin;
	}

	/** One line of standard input, as the README lists them. */
	public void act(String line) {
		String[] words = line.trim().split(" +");
		if (words.length < 2) return;
		try {
			if (words[0].equals("join")) {
				Player player = new Player(words[1], words.length > 2 && words[2].equals("op"));
				players.add(player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				return;
			}
			Player player = Bukkit.matchPlayer(words[0]).get(0);
			PlayerInventory inventory = player.getInventory();
			if (words[1].startsWith("/")) {
				player.performCommand(line.substring(line.indexOf('/') + 1));
				return;
			}
			ItemStack item = words.length > 2 ? inventory.getItem(Integer.parseInt(words[2])) : null;
			Event event;
			switch (words[1]) {
			case "give":
				inventory.setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3].toUpperCase()), 1));
				return;
			case "inv":
				for (int slot = 0; slot < inventory.getContents().length; slot++) {
					if (inventory.getItem(slot) != null) System.out.println(slot + " " + inventory.getItem(slot));
				}
				return;
			case "die":
				List<ItemStack> drops = new ArrayList<>();
				for (ItemStack stack : inventory.getContents()) if (stack != null) drops.add(stack);
				System.out.println("drops " + pluginManager.callEvent(new PlayerDeathEvent(player, drops)).getDrops());
				inventory.clear();
				pluginManager.callEvent(new PlayerRespawnEvent(player));
				return;
			case "click": event = new InventoryClickEvent(player, item); break;
			case "use": event = new PlayerInteractEvent(player, item); break;
			case "drop": event = new PlayerDropItemEvent(player, item); break;
			case "place": event = new BlockPlaceEvent(player, item); break;
			case "damage": event = new PlayerItemDamageEvent(player, item); break;
			default:
				System.out.println("Unknown action: " + words[1]);
				return;
			}
			System.out.println(words[1] + (pluginManager.callEvent(event).isCancelled() ? " cancelled" : " not cancelled"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) server.act(line);
	}
}

// Stand-in for the Bukkit server API: the static face of the one running Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static Server getServer() { return server; }

	/**
	 * Returns nothing and reaches every online player, while Bukkit's broadcastMessage returns the
	 * receiver count and sends only to holders of the broadcast permission.
	 */
	public static void broadcastMessage(String message) {
		for (Player player : server.getOnlinePlayers()) player.sendMessage(message);
		getConsoleSender().sendMessage(message);
	}

	public static List<Player> matchPlayer(String name) {
		List<Player> matches = new ArrayList<>();
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) return Arrays.asList(player);
			if (player.getName().toLowerCase().contains(name.toLowerCase())) matches.add(player);
		}
		return matches;
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.split(" ");
		Command command = server.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static CommandSender getConsoleSender() { return server.console; }
}

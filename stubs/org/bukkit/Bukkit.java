// Stand-in for Bukkit and a Minecraft server, with a console on standard input.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	public static List<String> out = new ArrayList<String>();
	static CommandSender console = new CommandSender(null, true);
	static Map<String, Player> players = new HashMap<String, Player>();
	static PluginManager manager;
	static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		enable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			run(in.nextLine());
		}
	}

	public static void enable() throws Exception {
		manager = new PluginManager();
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getString("main")).newInstance();
		plugin.onEnable();
	}

	public static void run(String line) {
		String[] w = line.split(" ");
		if (w[0].equals("join")) {
			Player p = new Player(w[1], w.length > 2 && w[2].equals("op"));
			players.put(w[1], p);
			manager.call(new PlayerJoinEvent(p));
		} else if (w[0].equals("kill")) {
			Player p = players.get(w[1]);
			p.killer = w.length > 2 ? players.get(w[2]) : null;
			p.dead = true;
			manager.call(new PlayerDeathEvent(p));
			p.dead = false;
		} else if (w[0].equals("as")) {
			dispatchCommand(players.get(w[1]), line.split(" ", 3)[2]);
		} else {
			dispatchCommand(console, line);
		}
	}

	public static PluginManager getPluginManager() {
		return manager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Unlike Bukkit, a command not declared in plugin.yml is not executed; the line is only
	 * printed after 'Server ran: ' and true is returned.
	 */
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] w = line.split(" ");
		if (plugin.getDescription().contains("commands." + w[0].toLowerCase())) {
			return plugin.onCommand(sender, new Command(), w[0].toLowerCase(), Arrays.copyOfRange(w, 1, w.length));
		}
		print("Server ran: " + line);
		return true;
	}

	public static void print(String line) {
		System.out.println(line);
		out.add(line);
	}
}

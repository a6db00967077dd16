/*
 * Rewards a player for killing another player by running configured console commands, sending
 * messages, and optionally striking lightning and playing a sound. An anti-boosting map stops a
 * second reward for killing the same victim twice in a row. The /killrewards command lets admins
 * list, add or remove reward commands kept under Kill-Rewards.Commands, saving and reloading the
 * config after each change. Enabling copies config defaults, registers the listeners and starts
 * the update check whose version the join handler compares.
 */
package org.ixvono.killrewards;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.ixvono.killrewards.Managers.SpigotUpdater;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Read once at construction; onKill reassigns it each time so a reload takes effect on the
	 * next kill.
	 */
	FileConfiguration config = getConfig();
	String line;
	String resource = "55981";
	/**
	 * Keyed by killer, valued by the name of their last rewarded victim; onDeath sets the value to
	 * null rather than removing the key.
	 */
	HashMap<Player, String> lastkill = new HashMap<Player, String>();
	public static Main instance;

	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		line = "§7§m-------------------------";
		updateChecker();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String c, String[] args) {
		// Matched against the label the sender typed.
		if (c.equalsIgnoreCase("killrewards")) {
			if (sender.hasPermission("killrewards.admin")) {
				if (args.length == 0) {
					sender.sendMessage(line);
					sender.sendMessage("");

					sender.sendMessage(" §6» §eVersion: §f" + this.getDescription().getVersion());
					sender.sendMessage(" §6» §eAuthor: §f" + this.getDescription().getAuthors());

					sender.sendMessage("");
					sender.sendMessage(line);
					sender.sendMessage("");
					sender.sendMessage("§n§6Commands");
					sender.sendMessage("");

					sender.sendMessage(" §6» §e/killrewards reload");
					sender.sendMessage(" §6» §e/killrewards add");
					sender.sendMessage(" §6» §e/killrewards list");

					sender.sendMessage("");
					sender.sendMessage(line);
				} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("reload")) {
						this.reloadConfig();
						sender.sendMessage("§aConfig.yml reloaded successfuly");
						return true;
					} else if (args[0].equalsIgnoreCase("add")) {
						sender.sendMessage("§cUsage: /killrewards add <command>");
						return true;
					} else if (args[0].equalsIgnoreCase("remove")) {
						sender.sendMessage("§cUsage: /killrewards remove <command>");
						return true;
					} else if (args[0].equalsIgnoreCase("list")) {
						sender.sendMessage("§n§6Added Commands");
						sender.sendMessage("");
						List<String> commands = getConfig().getStringList("Kill-Rewards.Commands");
						for (String s : commands) {
							sender.sendMessage(" §6» §e" + s);
						}
						return true;
					}
					// Reached only when the single argument is none of reload, add, remove or
					// list.
					sender.sendMessage(line);
					sender.sendMessage("");
					sender.sendMessage("§n§6Commands");
					sender.sendMessage("");

					sender.sendMessage(" §6» §e/killrewards reload");
					sender.sendMessage(" §6» §e/killrewards add/remove");
					sender.sendMessage(" §6» §e/killrewards list");

					sender.sendMessage("");
					sender.sendMessage(line);

				} else if (args.length > 1) {
					if (args[0].equalsIgnoreCase("add")) {
						StringBuilder str = new StringBuilder();

						// Joins every argument after the subcommand with spaces, so "add give
						// %player% diamond 1" stores "give %player% diamond 1" once trim drops the
						// trailing space.
						for (int i = 1; i < args.length; i++) {
							str.append(args[i] + " ");
						}

						List<String> commands = getConfig().getStringList("Kill-Rewards.Commands");
						commands.add(str.toString().trim());
						// Set, save, then reload, so the in-memory config matches the file that
						// list and onKill read next.
						getConfig().set("Kill-Rewards.Commands", commands);
						saveConfig();
						reloadConfig();
						sender.sendMessage(
								"§eThe command §6'" + str.toString().trim() + "' §ewas add to the kill rewards.");
						return true;
					} else if (args[0].equalsIgnoreCase("remove")) {
						StringBuilder str = new StringBuilder();

						for (int i = 1; i < args.length; i++) {
							str.append(args[i] + " ");
						}
						List<String> commands = getConfig().getStringList("Kill-Rewards.Commands");
						// Needs an exact match of the joined text; List.remove(Object) drops only
						// the first copy, so a command added twice stays once.
						if (commands.contains(str.toString().trim())) {
							commands.remove(str.toString().trim());
							getConfig().set("Kill-Rewards.Commands", commands);
							saveConfig();
							reloadConfig();
							sender.sendMessage("§eThe command §6'" + str.toString().trim()
									+ "' §ewas removed from the kill rewards.");
						} else {
							sender.sendMessage("§cThe Command '" + str.toString().trim() + "' has not been added.");
							return true;

						}
					}

				}
			} else {
				sender.sendMessage("§cYou do not have permission for this command.");
			}
		}
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;

	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		config = getConfig();
		Player p = e.getEntity();

		// With no killer, HashMap.get(null) returns null and the equals check is false, so control
		// falls to the else branch, where the instanceof test then fails.
		if (p.getName().equals(lastkill.get(p.getKiller()))) {
			p.getKiller().sendMessage("§c[Anti-Boosting] You were not rewarded for this kill.");
		} else {
			// getKiller is null for deaths not caused by a player, which skips the reward.
			if (p.isDead() && p.getKiller() instanceof Player) {
				Player killer = p.getKiller();
				for (String cmd : config.getStringList("Kill-Rewards.Commands")) {
					// Runs as the console, with %player% replaced by the killer's name.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", killer.getName()));
				}
				List<String> msg = config.getStringList("Kill-Rewards.Messages.Player-Kill");

				for (String s : msg) {
					killer.sendMessage(
							ChatColor.translateAlternateColorCodes('&', s.replace("%killed%", p.getName())));
				}
				if (config.getBoolean("Kill-Rewards.Settings.anti-boosting")) {
					// The victim is recorded only while anti-boosting is on, so turning it off
					// stops new blocks being set.
					lastkill.put(killer, p.getName());
				}
				if (config.getBoolean("Kill-Rewards.Settings.Summon-Lighting")) {
					p.getWorld().strikeLightning(p.getLocation());
				}
				if (config.getBoolean("Kill-Rewards.Settings.Reward-Sound")) {
					// Sound.valueOf throws IllegalArgumentException if the configured name is not
					// a Sound constant; the sound plays to the victim at volume 10, pitch 1.
					p.playSound(p.getLocation(), Sound.valueOf(config.getString("Kill-Rewards.Settings.Sound")),
							10, 1);
				}
			}
		}
	}

	public void updateChecker() {
		try {
			// IOException from the updater is only printed, so enabling carries on.
			new SpigotUpdater(this, 55981);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (p.hasPermission("killrewards.updatenotify")) {
			// Any difference between the two strings triggers the notice, not only a higher remote
			// version.
			if (!SpigotUpdater.currentVersion.equals(this.getDescription().getVersion()))

			{
				p.sendMessage("§7[§6KillRewards§7] §eFound new version: §6" + SpigotUpdater.currentVersion
						+ "§e! (Your version is §6" + this.getDescription().getVersion() + "§e)");
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// Clearing the dying player's own record lets them be rewarded again for their previous
		// victim after they die.
		if (lastkill.get(p) != null) {
			lastkill.put(p, null);
		}
	}
}

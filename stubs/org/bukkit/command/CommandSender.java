// Stand-in for Bukkit's CommandSender: an operator holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	protected String name;
	boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		Bukkit.print(name == null ? message : "[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}

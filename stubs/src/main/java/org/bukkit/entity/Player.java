// Stand-in for the Bukkit server API: an operator holds every permission, any other player none.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, boolean op) {
		super(name);
		this.op = op;
	}

	public boolean hasPermission(String permission) { return op; }

	public PlayerInventory getInventory() { return inventory; }

	public String getDisplayName() { return getName(); }

	public void performCommand(String command) { Bukkit.dispatchCommand(this, command); }
}

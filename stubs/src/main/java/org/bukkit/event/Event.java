// Stand-in for the Bukkit server API: the one base of the events, with their player and item.
package org.bukkit.event;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Event {

	private final Player player;
	private final ItemStack item;
	private boolean cancelled;

	public Event(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() { return player; }

	public ItemStack getItem() { return item; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

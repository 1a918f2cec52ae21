// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent extends Event {

	public PlayerDropItemEvent(Player player, ItemStack item) { super(player, item); }

	/**
	 * Wraps the stack anew on each call, unlike Bukkit's single dropped entity.
	 */
	public Item getItemDrop() { return new Item(getItem()); }
}

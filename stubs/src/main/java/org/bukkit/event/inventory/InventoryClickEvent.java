// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	public InventoryClickEvent(Player player, ItemStack item) { super(player, item); }

	/**
	 * Bukkit's getWhoClicked returns a HumanEntity, not a Player.
	 */
	public Player getWhoClicked() { return getPlayer(); }

	public ItemStack getCurrentItem() { return getItem(); }
}

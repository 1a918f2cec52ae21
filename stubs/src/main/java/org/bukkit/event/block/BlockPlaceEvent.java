// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {

	/**
	 * Unlike Bukkit's event, this one holds no placed block.
	 */
	public BlockPlaceEvent(Player player, ItemStack item) { super(player, item); }

	public ItemStack getItemInHand() { return getItem(); }
}

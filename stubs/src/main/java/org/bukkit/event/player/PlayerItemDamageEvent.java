// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemDamageEvent extends Event {

	public PlayerItemDamageEvent(Player player, ItemStack item) { super(player, item); }
}

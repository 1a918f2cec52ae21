// Stand-in for the Bukkit server API: a player's 41 slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[41];

	public ItemStack[] getContents() { return contents; }

	public ItemStack getItem(int slot) { return contents[slot]; }

	public void setItem(int slot, ItemStack item) { contents[slot] = item; }

	public void clear() { Arrays.fill(contents, null); }
}

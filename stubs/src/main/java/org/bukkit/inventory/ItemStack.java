// Stand-in for the Bukkit server API: a material, an amount and, but for air, a meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
		this.meta = type == Material.AIR ? null : new ItemMeta();
	}

	public Material getType() { return type; }

	public ItemMeta getItemMeta() { return meta; }

	public void setItemMeta(ItemMeta meta) { this.meta = meta; }

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore());
	}
}

// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public boolean hasDisplayName() { return displayName != null; }

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public List<String> getLore() { return lore; }

	public void setLore(List<String> lore) { this.lore = lore; }

	public boolean hasLore() { return lore != null && !lore.isEmpty(); }

	/**
	 * Returns nothing and ignores the level flag, whereas Bukkit's addEnchant returns whether the
	 * meta changed.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.put(enchantment, level); }

	public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }
}

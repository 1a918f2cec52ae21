// Stand-in for the Bukkit server API.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL
}

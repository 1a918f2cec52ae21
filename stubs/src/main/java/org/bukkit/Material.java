// Stand-in for the Bukkit server API: air and the materials that the default config names.
package org.bukkit;

public enum Material {
	AIR, GRAY_STAINED_GLASS_PANE, COMPASS, BOOK
}

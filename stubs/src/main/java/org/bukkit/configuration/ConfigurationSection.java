// Stand-in for the Bukkit server API: a map that SnakeYAML read, keys in file order.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) { this.values = values; }

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (values.get(path) instanceof List) {
			for (Object value : (List<?>) values.get(path)) list.add(String.valueOf(value));
		}
		return list;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

	/**
	 * The deep flag is ignored, whereas Bukkit's getKeys(true) also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
}

// Stand-in for the Bukkit server API: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(InputStream in) { super(new Yaml().load(in)); }
}

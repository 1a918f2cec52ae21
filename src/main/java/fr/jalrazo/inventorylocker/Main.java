/*
 * Plugin entry point: on enable it writes the default config if none exists, then wires the il
 * command and the event listener to this same instance.
 */
package fr.jalrazo.inventorylocker;

import fr.jalrazo.inventorylocker.commands.CommandMain;
import fr.jalrazo.inventorylocker.listners.Listener;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		
		this.saveDefaultConfig();
		
		this.getCommand("il").setExecutor(new CommandMain(this));
		this.getServer().getPluginManager().registerEvents(new Listener(this), this);
		
		System.out.println("InventoryLocker > Enabled");
		
	}

}

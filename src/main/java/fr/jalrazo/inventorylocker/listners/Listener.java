/*
 * Keeps the configured locked items in players' inventories. They are given on join and respawn
 * and are removed from death drops. Dropping, clicking, using, placing or damaging them is
 * cancelled. Items are recognised by check, which compares material, coloured name and lore
 * against the fill section and then each entry under items. runCmd runs the command list of every
 * matching items entry. The config is looked up on each event through the shared main instance.
 */
package fr.jalrazo.inventorylocker.listners;

import fr.jalrazo.inventorylocker.Main;
import fr.jalrazo.inventorylocker.utils.Format;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listener extends Format implements org.bukkit.event.Listener{
	
	public Listener(Main main) {
        super(main);
      }

	  
	@EventHandler
	  public void onDeath(PlayerDeathEvent e)
	  {
	    FileConfiguration config = this.main.getConfig();
	    ConfigurationSection fill = config.getConfigurationSection("fill");
	    ConfigurationSection items = config.getConfigurationSection("items");
	    
	    List<ItemStack> toKeep = new ArrayList<ItemStack>();
	    
	    // An item matching fill is kept once. Otherwise it is added once for each items entry it
	    // matches, and removeAll still takes every equal stack out of the drops.
	    for (ItemStack item : e.getDrops()) {
	      if (check_item(item, fill, e.getEntity())) {
	        toKeep.add(item);
	      }
	      else
	      {
	        for (String str : items.getKeys(false))
	        {
	          ConfigurationSection it = items.getConfigurationSection(str);
	          
	          if (check_item(item, it, e.getEntity())) {
	              toKeep.add(item);
	          }
	        }
	      }
	    }
	    // The stacks are removed from the drops, not saved, so they vanish at death and onResp
	    // gives the configured set back.
	    e.getDrops().removeAll(toKeep);
	  }
	  
	  @EventHandler
	  public void onResp(PlayerRespawnEvent e) {
	    giveInventory(e.getPlayer());
	  }
	  
	  @EventHandler
	  public void onInvInteract(InventoryClickEvent e) {
	    Player p = (Player)e.getWhoClicked();
	    ItemStack current = e.getCurrentItem();
	    if (current != null && current.getType() != Material.AIR)
	    {
	      // Cancelling stops the locked item from being moved, and the click also runs its
	      // commands.
	      if (check(current, p))
	      {
	        e.setCancelled(true);
	        runCmd(p, current);
	      } 
	    }
	  }
	  
	  @EventHandler
	  public void onInteract(PlayerInteractEvent e) {
	    Player p = e.getPlayer();
	    ItemStack current = e.getItem();
	    if (current != null && current.getType() != Material.AIR)
	    {
	      if (check(current, p))
	      {
	        // Right or left clicks with a locked item in hand run its commands and stop its normal
	        // use.
	        runCmd(p, current);
	        e.setCancelled(true);
	      }
	    }
	  }
	  
	  @EventHandler
	  public void onDrop(PlayerDropItemEvent e) {
	    Player p = e.getPlayer();
	    ItemStack current = e.getItemDrop().getItemStack();
	    // Only cancelled and no commands run, so the item stays in the inventory.
	    if (check(current, p))
	    {
	      e.setCancelled(true);
	    }
	  }
	  
	  @EventHandler
	  public void onUse(PlayerItemDamageEvent e) {
	    Player p = e.getPlayer();
	    ItemStack current = e.getItem();
	    // Cancelling keeps a locked tool or armour piece from losing durability.
	    if (check(current, p))
	    {
	      runCmd(p, current);
	      e.setCancelled(true);
	    }
	  }
	  
	  @EventHandler
	  public void onPlace(BlockPlaceEvent e) {
	    Player p = e.getPlayer();
	    ItemStack current = e.getItemInHand();
	    // A locked item that is a block is never placed; the attempt runs its commands instead.
	    if (check(current, p))
	    {
	      runCmd(p, current);
	      e.setCancelled(true);
	    }
	  }
	  
	  @EventHandler
	  public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
	    // Refills on every join; clear-on-join decides whether the inventory is emptied first.
	    giveInventory(p);
	  }
	  
	  /**
	   * Matches an item against one config section. The material must equal the block name in
	   * upper case, the display name must equal the coloured name, and the lore must be absent on
	   * the item or equal to the coloured lore list. An item with no display name never matches.
	   * An unknown block name throws from Material.valueOf.
	   */
	  public boolean check_item(ItemStack item, ConfigurationSection section, Player p) {
	    ItemMeta meta = item.getItemMeta();
	    
	    if (item.getItemMeta() == null) {
	      return false;
	    }
	    
	    boolean id = item.getType().equals(Material.valueOf(section.getString("block").toUpperCase()));
	    boolean name = meta.hasDisplayName() && meta.getDisplayName().equals(colored(section.getString("name"), p));
	    // A stack without lore passes this test whatever lore is configured.
	    boolean lore = !meta.hasLore() || meta.getLore().equals(lore_colored(section.getStringList("lore"), p));
	    
	    return lore && name && id;
	  }
	  
	  /**
	   * Reports whether the item is any locked item. It tries fill first, then each items entry,
	   * and stops at the first match.
	   */
	  public boolean check(ItemStack item, Player p) {
	    FileConfiguration config = this.main.getConfig();
	    ConfigurationSection fill = config.getConfigurationSection("fill");
	    
	    if (check_item(item, fill, p)) {
	      return true;
	    }
	    
	    ConfigurationSection items = config.getConfigurationSection("items");
	    
	    for (String str : items.getKeys(false))
	    {
	      ConfigurationSection it = items.getConfigurationSection(str);
	      
	      if (check_item(item, it, p)) {
	        return true;
	      }
	    }
	    return false;
	  }
	  
	  /**
	   * Runs the command list of every items entry the item matches; fill has no commands.
	   * Placeholders are set for the player on each line before its prefix is checked.
	   */
	  public void runCmd(Player p, ItemStack item)
	  {
	    FileConfiguration config = this.main.getConfig();
	    ConfigurationSection items = config.getConfigurationSection("items");
	    
	    for (String str : items.getKeys(false))
	    {
	      ConfigurationSection it = items.getConfigurationSection(str);
	      
	      if (check_item(item, it, p)) {
	        for (String cmd : it.getStringList("command")) {
	          if (cmd != null)
	          {
	            cmd = PlaceholderAPI.setPlaceholders(p, cmd);
	            
	            if (cmd.startsWith("console:"))
	            {
	              // Both prefixes are eight characters long, so substring(8) strips exactly the
	              // prefix: "console:say hi" dispatches "say hi" from the console, and any line
	              // without a prefix runs as the player.
	              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.substring(8));
	            }
	            else if (cmd.startsWith("message:"))
	            {
	              p.sendMessage(cmd.substring(8));
	            }
	            else
	            {
	              p.performCommand(cmd);
	            }
	          }
	        }
	      }
	    }
	  }
	 
}

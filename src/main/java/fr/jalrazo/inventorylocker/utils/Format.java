/*
 * Shared base for the command executor and the listener: it builds the configured locked items and
 * places them in a player's inventory. Text goes through PlaceholderAPI for the player, then &
 * becomes §, the sign Minecraft uses for colour codes.
 */
package fr.jalrazo.inventorylocker.utils;

import fr.jalrazo.inventorylocker.Main;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Format {
	
    /**
     * Set once by the constructor; gives subclasses access to the plugin config.
     */
    protected Main main;

    
    
    public Format(Main main){
        this.main = main;
    }
    
    public void giveInventory(Player p)
    {
        FileConfiguration config = this.main.getConfig();
        
        // Configured slots are overwritten either way; this only decides whether the other slots
        // are emptied too.
        if(config.getBoolean("clear-on-join") == true)
        {
        	p.getInventory().clear();
        }
        
      ConfigurationSection fill = config.getConfigurationSection("fill");
      
      // The one fill item goes into every listed slot. Slot and quantity text is parsed with
      // Integer.valueOf, so a non-number throws NumberFormatException.
      for (String slot : fill.getStringList("slots")) {
        ItemStack item = getItem(Material.valueOf(fill.getString("block").toUpperCase()), fill.getString("name"), fill.getStringList("lore"), Integer.valueOf(fill.getString("quantity")), false, p);
        p.getInventory().setItem(Integer.valueOf(slot), item);
      }
      
      ConfigurationSection items = config.getConfigurationSection("items");
      
      for (String it : items.getKeys(false))
      {
        ConfigurationSection ite = items.getConfigurationSection(it);
        
        ItemStack item = getItem(Material.valueOf(ite.getString("block").toUpperCase()), ite.getString("name"), ite.getStringList("lore"), Integer.valueOf(ite.getString("quantity")), false, p);
        // Each items entry fills its own slot; if two entries share a slot, the one read last
        // stays.
        p.getInventory().setItem(Integer.valueOf(ite.getString("slot")), item);
      }
    }
  
  /**
   * When enchant is set, the item gets a hidden level 1 DAMAGE_ALL enchantment; both callers in
   * giveInventory pass false.
   */
  public ItemStack getItem(Material mat, String name, List<String> lore, int quantity, boolean enchant, Player p)
  {
    name = colored(name, p);
    lore = lore_colored(lore, p);        
    ItemStack item = new ItemStack(mat, quantity);
    ItemMeta itemM = item.getItemMeta();
    if(name != null)
    	itemM.setDisplayName(name);
    if(lore != null)
    	itemM.setLore(lore);
    
    if (enchant) {
      itemM.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
      itemM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    }
    
    item.setItemMeta(itemM);
    
    return item;
  }
  
  public String colored(String text, Player p)
  {
    text = PlaceholderAPI.setPlaceholders(p, text);
    
    // Replaces every &, so "&eHi" becomes "§eHi".
    return text.replace("&", "§");
  }
  
  /**
   * Rewrites each entry in place and returns that same list.
   */
  public List<String> lore_colored(List<String> lore, Player p)
  {
    int i = 0;
    for(String str : lore)
    {
      lore.set(i, colored(str, p));
      i++;
    }
    
    return lore;
  }
}

/*
 * Handles the il command for players only. With no arguments it shows a banner. With the
 * inventorylocker.use permission it broadcasts text, shows help or clears an inventory. Clearing
 * refills the inventory from the config through the inherited giveInventory. All text goes through
 * the inherited colored, so placeholders and & colour codes are resolved for the sender.
 */
package fr.jalrazo.inventorylocker.commands;

import fr.jalrazo.inventorylocker.Main;
import fr.jalrazo.inventorylocker.utils.Format;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMain extends Format implements CommandExecutor{
	
	public CommandMain(Main main) {
	        super(main);
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Non-player senders such as the console fall through to the final return and get no
        // reply.
        if (cmd.getName().equalsIgnoreCase("il") && sender instanceof Player)
        {
            Player p = (Player) sender;
            // Built once per call because colored resolves placeholders against this sender.
            String prefix = colored("&eInventoryLocker &8> &f", p);
            if (args.length == 0)
            {
            	
            	List<String> texte = new ArrayList<String>();
            	texte.add("&e &eoOo====[ &6InventoryLocker &f- Version " + main.getDescription().getVersion() + " &e]====oOo");
            	texte.add("&e &e &e &e &e &e &e &3Author: &fPluginDev7 &8- &7More on www.spigot.com");
            	texte.add("&e &e &e &e &e &e &e &e &e &e &e &e &e &e &e &e &e &3Type &b\"/il help\" &3for help.");
            	
            	for (String txt : texte) {
            		p.sendMessage(colored(txt, p));
            	}
            	
                // Every branch returns false, so Bukkit may also show the command's usage text
                // from plugin.yml.
                return false;
            }
            else if(args.length > 0)
            {
            	// The banner above needs no permission; every subcommand below does.
            	if(p.hasPermission("inventorylocker.use"))
                {
                	if(args[0].equalsIgnoreCase("bc"))
                	{
                		String broadcast = "";
                		// Joins the arguments after bc with a space after each: /il bc Hi all
                		// gives "Hi all ", and /il bc alone broadcasts an empty line.
                		for(int i = 1; i<args.length; i++)
                		{
                			broadcast = broadcast + args[i] + " ";
                		}
                		Bukkit.broadcastMessage(colored(broadcast, p));
                		return false;
                	}else if(args[0].equalsIgnoreCase("help"))
                	{
                		List<String> texte = new ArrayList<String>();
                    	texte.add("&e &eoOo====[ &6InventoryLocker &f- Version " + main.getDescription().getVersion() + " &e]====oOo");
                    	texte.add("&e &e &3/il bc <message> &7- Broadcast message");
                    	texte.add("&e &e &3/il clear <Optional:Player> &7- Clear the inventory of a player or your own inventory");
                    	
                    	for (String txt : texte) {
                    		p.sendMessage(colored(txt, p));
                    	}
                    	
                        return false;
                	}else if(args[0].equalsIgnoreCase("clear"))
                	{
                		if(args.length > 1)
                		{
                			// Bukkit returns only the player whose name matches exactly, or else
                			// every online player whose name partly matches, so a short text can
                			// give several players.
                			List<Player> pla = Bukkit.matchPlayer(args[1]);
    						if(pla.size() == 1)
    						{
    							Player cleared = pla.get(0);
    							// The inventory is emptied before giveInventory puts the
    							// configured items back in their slots.
    							cleared.getInventory().clear();
    							giveInventory(cleared);
    							p.sendMessage(prefix + "The inventory of " + cleared.getDisplayName() + "§f has been cleared.");
    						}else
    						{
    							// Any count other than one lists the candidates instead. For
    							// matches A and B this builds "§6A§f, §6B§f", with no comma after
    							// the last one. With no matches it sends an empty line.
    							String pls = "";
    							for(int j = 0; j<pla.size(); j++)
    							{
    								if(j == pla.size() - 1)
    								{
    									pls = pls + "§6" + pla.get(j).getDisplayName() + "§f";
    								}else
    								{
        								pls = pls + "§6" + pla.get(j).getDisplayName() + "§f, ";
    								}
    							}
    							p.sendMessage(prefix + "Here are some players with a similar name :");
    							p.sendMessage(pls);
    						}
                		}else
                		{
                			// Without a name, the sender's own inventory is cleared and refilled.
                			p.getInventory().clear();
                			giveInventory(p);
                			p.sendMessage(prefix + "Your inventory has been cleared.");
                		}
                	}
                }else
                {
                	p.sendMessage(prefix + "You don't have permission.");
                }
            }
        }
        return false;
    }
	
}

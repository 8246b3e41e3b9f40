/*
 * Opens the kit menu from a command: a player sender opens it for themselves, and any other sender
 * must name an online player to open it for.
 */
package ZalteVex.unfiX;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player target;
    	if(sender instanceof Player){
    		target = (Player) sender;
    		MainMenu.open(target);
    		return true;
    	}
    	else{
    		// Every branch returns true, so Bukkit never shows the usage text; errors are sent as
    		// messages.
    		if(args.length == 0){
    			sender.sendMessage("Error. Use /justkit <Nick>");
    			return true;
    		}
    		target = Bukkit.getPlayer(args[0]);
    		if(target == null){
    			sender.sendMessage("Error. The player was not found.");
    			return true;
    		}
    		else if(!target.isOnline()){
    			sender.sendMessage("Error. The player is offline.");
    			return true;
    		}
    		else{
    			MainMenu.open(target);
    			return true;
    		}
    	}
	}
}

/*
 * Routes the carro command for players to the shared CarManager: no argument spawns a car, a
 * case-insensitive remover removes the car by UUID and reports whether one existed, and any other
 * argument gets a usage line.
 */
package com.dramenia.minecraftcarro.command;

import com.dramenia.minecraftcarro.vehicle.CarManager;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /carro spawns the sender's car; /carro remover removes it.
 */
public final class CarroCommand implements CommandExecutor, TabCompleter{
    private final CarManager carManager;

    public CarroCommand(CarManager carManager){
        this.carManager = carManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player player)){
            sender.sendMessage("§cApenas jogadores podem usar este comando.");
            return true;
        }

        if(args.length == 0){
            carManager.spawn(player);
        }else if(args[0].equalsIgnoreCase("remover")){
            player.sendMessage(carManager.remove(player.getUniqueId()) ? "§aCarro removido." : "§cVocê não tem um carro.");
        }else{
            player.sendMessage("§cUso: /carro [remover]");
        }
        // Returning true on every path, bad arguments included, keeps Bukkit from also sending the
        // usage text from plugin.yml.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args){
        // Completes only the first argument, by lowercase prefix: REM or an empty string offers
        // remover, and a second argument gets nothing.
        return args.length == 1 && "remover".startsWith(args[0].toLowerCase()) ? List.of("remover") : List.of();
    }
}

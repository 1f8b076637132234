/*
 * Sets up the car plugin. On enable it builds the CarManager, which starts its own per-tick timer,
 * and attaches one CarroCommand object as both executor and tab completer of "carro". It also
 * registers the manager for events. On disable it calls the manager's shutdown.
 */
package com.dramenia.minecraftcarro;

import com.dramenia.minecraftcarro.command.CarroCommand;
import com.dramenia.minecraftcarro.vehicle.CarManager;

import org.bukkit.plugin.java.JavaPlugin;

public class MinecraftCarro extends JavaPlugin{
    private CarManager carManager;

    @Override
    public void onEnable(){
        this.carManager = new CarManager(this);

        CarroCommand command = new CarroCommand(carManager);

        // getCommand returns null when "carro" is not declared in plugin.yml, so enabling fails
        // loudly instead of with a NullPointerException on the next line.
        if(this.getCommand("carro") == null){
            throw new IllegalStateException("Comando carro ausente no plugin.yml");
        }
        this.getCommand("carro").setExecutor(command);
        this.getCommand("carro").setTabCompleter(command);
        this.getServer().getPluginManager().registerEvents(carManager, this);
        getLogger().info("MinecraftCarro foi ligado!");
    }

    @Override
    public void onDisable(){
        // Null only if onEnable never reached the assignment, so shutdown is skipped when there is
        // nothing to clean up.
        if(carManager != null){
            carManager.shutdown();
        }
        getLogger().info("MinecraftCarro foi desligado!");
    }
}

// Stand-in for the Bukkit API; messages are printed.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender{
    private final String name;
    private final Inventory inventory = new Inventory();

    /**
     * Not added to the world's entity list, though Bukkit's getEntities includes players.
     */
    public Player(String name, Location location){
        super(location);
        this.name = name;
    }

    public String getName(){ return name; }
    public Inventory getInventory(){ return inventory; }

    @Override
    public void sendMessage(String message){ System.out.println(name + " <- " + message); }

    public static class Inventory{
        private ItemStack itemInMainHand = new ItemStack(Material.AIR);

        public ItemStack getItemInMainHand(){ return itemInMainHand; }
        public void setItemInMainHand(ItemStack item){ itemInMainHand = item; }
    }
}

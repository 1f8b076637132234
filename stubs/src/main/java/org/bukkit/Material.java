// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material{
    AIR, CARVED_PUMPKIN, LEATHER_CHESTPLATE, STICK;

    public boolean isAir(){ return this == AIR; }
}

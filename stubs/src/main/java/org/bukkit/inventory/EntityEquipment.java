// Stand-in for the Bukkit API; the setters keep nothing.
package org.bukkit.inventory;

public class EntityEquipment{
    public void setHelmet(ItemStack item){}
    public void setChestplate(ItemStack item){}
}

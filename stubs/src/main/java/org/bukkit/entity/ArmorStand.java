// Stand-in for the Bukkit API; the setters but the name keep nothing.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class ArmorStand extends Entity{
    private String customName;

    public ArmorStand(Location location){ super(location); }

    public void setPersistent(boolean persistent){}
    public void setGravity(boolean gravity){}
    public void setInvulnerable(boolean invulnerable){}
    public String getCustomName(){ return customName; }
    public void setCustomName(String customName){ this.customName = customName; }
    public void setCustomNameVisible(boolean visible){}
    public void setArms(boolean arms){}
    /**
     * A fresh object each call; Bukkit returns the stand's own equipment.
     */
    public EntityEquipment getEquipment(){ return new EntityEquipment(); }
}

// Stand-in for the Bukkit API; as on the server, teleport is refused while riders sit on.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;

public class Entity{
    private final UUID uniqueId = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    private Location location;
    private boolean valid = true;

    public Entity(Location location){ this.location = location.clone(); }

    public UUID getUniqueId(){ return uniqueId; }
    public Location getLocation(){ return location.clone(); }

    /**
     * Bukkit's teleport returns false when refused; here the refusal gives no sign.
     */
    public void teleport(Location location){
        if(passengers.isEmpty()) this.location = location.clone();
    }

    public void addPassenger(Entity passenger){ passengers.add(passenger); }
    public List<Entity> getPassengers(){ return passengers; }
    public void eject(){ passengers.clear(); }
    public boolean isValid(){ return valid; }
    public boolean isDead(){ return !valid; }

    public void remove(){
        valid = false;
        eject();
    }
}

// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location{
    private final World world;
    private double x, y, z;
    private float yaw;

    public Location(World world, double x, double y, double z, float yaw){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public World getWorld(){ return world; }
    public double getX(){ return x; }
    public double getY(){ return y; }
    public double getZ(){ return z; }
    public float getYaw(){ return yaw; }
    public void setYaw(float yaw){ this.yaw = yaw; }
    public Location add(Vector vector){ return add(vector.x(), vector.y(), vector.z()); }

    public Location add(double x, double y, double z){
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone(){ return new Location(world, x, y, z, yaw); }

    public Block getBlock(){
        // Only passability, from the world's solid set; Bukkit returns the real block at the
        // floored coordinates.
        return new Block(!world.solid.contains(List.of((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))));
    }
}

/*
 * Models one car as an armor stand that the owner rides, moving it one step each time tick is
 * called. Key state set through setInput is kept until it is replaced. tick turns that state into
 * a signed speed and a yaw, then moves the stand by hand along that heading. Only the owner riding
 * as first passenger counts as the driver.
 */
package com.dramenia.minecraftcarro.vehicle;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public final class Car{
    /**
     * Speeds are in blocks per tick, because each tick moves the seat by a horizontal vector of
     * length |speed|. Pressing against the current motion brakes at BRAKE before accelerating.
     */
    private static final double MAX_FORWARD_SPEED = 0.42;
    private static final double MAX_REVERSE_SPEED = -0.22;
    private static final double ACCELERATION = 0.025;
    private static final double BRAKE = 0.060;
    private static final double FRICTION = 0.012;
    /**
     * Degrees added to yaw each tick while a turn key is held.
     */
    private static final float STEERING = 3.8F;

    private final UUID ownerId;
    private final ArmorStand seat;
    private CarInput input = CarInput.IDLE;
    /**
     * Signed: positive drives forward and negative reverses. It stays between MAX_REVERSE_SPEED
     * and MAX_FORWARD_SPEED.
     */
    private double speed;
    /**
     * Heading kept apart from the seat and written onto each target location. It starts from the
     * yaw of the spawn location.
     */
    private float yaw;

    private Car(UUID ownerId, ArmorStand seat, float yaw){
        this.ownerId = ownerId;
        this.seat = seat;
        this.yaw = yaw;
    }

    public static Car create(Player owner, Location location){
        ArmorStand seat = location.getWorld().spawn(location, ArmorStand.class, stand ->{
            // Not persistent, so the stand isn't saved with the chunk. No gravity, so it moves
            // only through the teleports in tick.
            stand.setPersistent(false);
            stand.setGravity(false);
            stand.setInvulnerable(false);
            stand.setCustomName("§bCarro de " + owner.getName());
            stand.setCustomNameVisible(true);
            stand.setArms(true);

            EntityEquipment equipment = stand.getEquipment();
            if(equipment != null){
                equipment.setHelmet(new ItemStack(Material.CARVED_PUMPKIN));
                equipment.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
            }
        });
        // The owner is seated at once, so the new car starts with its driver.
        seat.addPassenger(owner);
        return new Car(owner.getUniqueId(), seat, location.getYaw());
    }

    public void tick(){
        Player driver = driver();
        if(driver == null){
            input = CarInput.IDLE;
            slowDown();
            // Without a driver the car only loses speed and stays in place
            return;
        }else{
            if(input.forward() && !input.backward()){
                // Example: at -0.10 with forward held, speed becomes -0.04, then 0, and only the
                // next tick starts adding 0.025. The min(0, …) keeps a brake from overshooting
                // into the opposite direction.
                speed = speed < 0 ? Math.min(0, speed + BRAKE) : Math.min(MAX_FORWARD_SPEED, speed + ACCELERATION);
            }else if(input.backward() && !input.forward()){
                speed = speed > 0 ? Math.max(0, speed - BRAKE) : Math.max(MAX_REVERSE_SPEED, speed - ACCELERATION);
            }else{
                slowDown();
            }

            // Steering needs speed above 0.01 in either direction. steer is -1, 0 or +1, and
            // holding both keys cancels to 0. The sign of speed flips turning in reverse: right
            // held at -0.1 lowers yaw by 3.8 per tick.
            if(Math.abs(speed) > 0.01){
                float steer = (input.left() ? -1 : 0) + (input.right() ? 1 : 0);
                yaw += steer * STEERING * (speed >= 0 ? 1 : -1);
            }

        }

        Location next = seat.getLocation();
        next.setYaw(yaw);
        double radians = Math.toRadians(yaw);
        // Yaw 0 faces +Z and yaw 90 faces -X, hence -sin and cos. At yaw 90 and speed 0.42 the
        // seat moves by (-0.42, 0, 0).
        Vector movement = new Vector(-Math.sin(radians) * speed, 0, Math.cos(radians) * speed);
        next.add(movement);

        // Both the target block and the block above it must be passable. Otherwise the car stops
        // dead instead of moving.
        if(isPassable(next)){
            // The server won't teleport a seat with a rider.
            seat.eject();
            seat.teleport(next);
            seat.addPassenger(driver);
        }else{
            speed = 0;
        }
    }

    private void slowDown(){
        if(speed > 0){
            speed = Math.max(0, speed - FRICTION);
        } else if (speed < 0){
            speed = Math.min(0, speed + FRICTION);
        }
    }

    private boolean isPassable(Location location){
        return location.getBlock().isPassable() && location.clone().add(0, 1, 0).getBlock().isPassable();
    }

    private Player driver(){
        if(seat.getPassengers().isEmpty()) return null;

        Entity passenger = seat.getPassengers().getFirst();
        // Only the first passenger is checked, and it counts only if it is the owner. With anyone
        // else riding, the car is driverless and just coasts to a stop.
        return passenger instanceof Player player && player.getUniqueId().equals(ownerId) ? player : null;
    }

    public boolean isDriver(Player player){
        // True only when the player is the owner and is riding as the first passenger.
        return player.getUniqueId().equals(ownerId) && driver() != null;
    }

    public boolean isOwner(Player player){
        return player.getUniqueId().equals(ownerId);
    }

    public void setInput(CarInput input){
        this.input = input;
    }

    public boolean isPart(Entity entity){
        return seat.getUniqueId().equals(entity.getUniqueId());
    }

    /**
     * CarManager drops cars whose stand was removed or killed.
     */
    public boolean isValid(){
        return seat.isValid() && !seat.isDead();
    }

    public void remove(){
        if(seat.isValid()) seat.remove();
    }
}

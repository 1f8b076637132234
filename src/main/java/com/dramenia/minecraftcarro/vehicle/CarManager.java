/*
 * Keeps active cars keyed by owner UUID, so each player has at most one, and ticks them all from a
 * repeating scheduler task. As a listener it passes movement keys to the car its owner is driving.
 * It removes cars when the owner quits, when the stand dies, or when the owner punches it
 * bare-handed. shutdown stops the timer and despawns the stands.
 */
package com.dramenia.minecraftcarro.vehicle;

import com.dramenia.minecraftcarro.MinecraftCarro;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInputEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitTask;

public final class CarManager implements Listener{
    private final MinecraftCarro plugin;
    private final Map<UUID, Car> cars = new HashMap<>();
    private final BukkitTask tickTask;

    public CarManager(MinecraftCarro plugin){
        this.plugin = plugin;
        // Starts when the manager is built: the first run comes after 1 tick, then it repeats
        // every tick.
        this.tickTask = plugin.getServer().getScheduler().runTaskTimer(plugin, this::tick, 1L,1L);
    }

    public void spawn(Player owner){
        // Spawning replaces any earlier car of this player, so its old stand is removed rather
        // than left behind.
        remove(owner.getUniqueId());

        Location location = owner.getLocation();
        Car car = Car.create(owner, location);
        cars.put(owner.getUniqueId(), car);
        owner.sendMessage("§aCarro criado. Entre nele e use as teclas de movimento para dirigir.");
    }

    public boolean remove(UUID ownerId){
        Car car = cars.remove(ownerId);
        if (car == null) return false;

        car.remove();
        return true;
    }

    private void tick(){
        // removeIf drops invalid cars in the same pass that ticks the others, without a separate
        // iteration.
        cars.entrySet().removeIf(entry ->{
            Car car = entry.getValue();
            if(!car.isValid()){
                car.remove();
                return true;
            }
            car.tick();
            return false;
        });
    }

    @EventHandler
    public void onInput(PlayerInputEvent event){
        Car car = cars.get(event.getPlayer().getUniqueId());
        // Input is stored only while the owner sits in the car, and keys pressed elsewhere are
        // ignored. A driverless car resets itself to idle.
        if(car != null && car.isDriver(event.getPlayer())){
            car.setInput(new CarInput(event.getInput().isForward(), event.getInput().isBackward(), event.getInput().isLeft(), event.getInput().isRight()));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        remove(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event){
        Entity entity = event.getEntity();
        // The map is keyed by owner, not by stand, so finding the car of the dead entity means
        // scanning every entry.
        cars.entrySet().removeIf(entry -> {
            Car car = entry.getValue();
            if(car.isPart(entity)){
                car.remove();
                return true;
            }
            return false;
        });
    }

    @EventHandler
    public void onPunchCar(EntityDamageByEntityEvent event){
        if(!(event.getDamager() instanceof Player player)) return;
        // Only bare-handed hits by players are handled. Hits with an item in hand, or from other
        // damagers, are left untouched.
        if(!player.getInventory().getItemInMainHand().getType().isAir()) return;

        for(Map.Entry<UUID, Car> entry : cars.entrySet()){
            Car car = entry.getValue();
            if(!car.isPart(event.getEntity())) continue;

            // Every such hit on a car is cancelled, so a non-owner's punch does no damage.
            event.setCancelled(true);
            if(!car.isOwner(player)){
                player.sendMessage("§cApenas o dono pode remover este carro.");
                return;
            }
            // Removing from the map is followed at once by return, so the loop never advances its
            // iterator after the change.
            remove(entry.getKey());
            player.sendMessage("§aCarro removido.");
            return;
        }
    }


    public void shutdown(){
        // Stopping the timer means no further tick runs on cars that are about to be despawned.
        tickTask.cancel();
        cars.values().forEach(Car::remove);
        cars.clear();
    }
}

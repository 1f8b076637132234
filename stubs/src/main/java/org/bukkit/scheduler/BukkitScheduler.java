// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler{
    private final List<Runnable> timers = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period){
        long first = currentTick + delay;
        Runnable timer = () ->{
            if(currentTick >= first && (currentTick - first) % period == 0) task.run();
        };
        timers.add(timer);
        return () -> timers.remove(timer);
    }

    /**
     * Runs only when called; Bukkit's scheduler advances every server tick.
     */
    public void tick(){
        currentTick++;
        List.copyOf(timers).forEach(Runnable::run);
    }
}

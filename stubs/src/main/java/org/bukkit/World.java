// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import java.util.function.Consumer;

import org.bukkit.entity.*;

public class World{
    private final List<Entity> entities = new ArrayList<>();
    final Set<List<Integer>> solid = new HashSet<>();

    // Spawns armor stands only.
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function){
        T entity = type.cast(new ArmorStand(location));
        function.accept(entity);
        entities.add(entity);
        return entity;
    }

    /**
     * Removed entities stay here, unlike Bukkit's list of live entities.
     */
    public List<Entity> getEntities(){ return entities; }
    public void setSolid(int x, int y, int z){ solid.add(List.of(x, y, z)); }
}

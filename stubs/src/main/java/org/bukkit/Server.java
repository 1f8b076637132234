// Stand-in for the Bukkit API and server.
package org.bukkit;

import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server{
    private final World world = new World();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();

    // Creates the main: class of /plugin.yml with its commands:, not enabled.
    public JavaPlugin loadPlugin() throws Exception{
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, ((Map<?, ?>) yml.getOrDefault("commands", Map.of())).keySet());
        return plugin;
    }

    /**
     * A single world; Bukkit's Server looks worlds up by name or UUID.
     */
    public World getWorld(){ return world; }
    public BukkitScheduler getScheduler(){ return scheduler; }
    public PluginManager getPluginManager(){ return pluginManager; }
}

// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin{
    private Server server;
    private final Map<Object, Command> commands = new HashMap<>();

    // Called by Server.loadPlugin.
    public void init(Server server, Set<?> names){
        this.server = server;
        names.forEach(name -> commands.put(name, new Command()));
    }

    public void onEnable(){}
    public void onDisable(){}
    /**
     * Exact-name lookup; Bukkit lowercases the name first.
     */
    public Command getCommand(String name){ return commands.get(name); }
    public Server getServer(){ return server; }
    public Logger getLogger(){ return Logger.getLogger(getClass().getSimpleName()); }
}

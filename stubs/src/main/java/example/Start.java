// The server's part, on the Bukkit stand-in: loads the plug-in, drives a car, stops.
package example;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInputEvent;

public class Start{
    public static void main(String[] args) throws Exception{
        var server = new Server();
        var plugin = server.loadPlugin();
        plugin.onEnable();
        var player = new Player("Steve", new Location(server.getWorld(), 0, 64, 0, 0));
        var carro = plugin.getCommand("carro");
        carro.getExecutor().onCommand(player, carro, "carro", new String[0]);
        server.getPluginManager().callEvent(new PlayerInputEvent(player, new Input(true, false, false, false)));
        // Ticks are run by hand; a Bukkit server advances its scheduler itself, about twenty times
        // a second.
        for(int tick = 0; tick < 20; tick++) server.getScheduler().tick();
        var car = server.getWorld().getEntities().getFirst().getLocation();
        System.out.println("Carro em " + car.getX() + ", " + car.getY() + ", " + car.getZ());
        carro.getExecutor().onCommand(player, carro, "carro", new String[]{"remover"});
        plugin.onDisable();
    }
}

/*
 * Each test builds a fresh server with two players at (0, 64, 0) and enables the plug-in named in
 * plugin.yml. Players print their messages, so System.out is pointed at out and tests match that
 * text. Commands call carro's executor and completer directly, events go through the plugin
 * manager followed by a set number of scheduler ticks, and the newest entity in the world list is
 * read as the car's seat.
 */
package com.dramenia.minecraftcarro;

import static org.junit.Assert.*;

import java.io.*;
import java.util.List;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class MinecraftCarroTest{
    private static final String NONE = "Alex <- §cVocê não tem um carro.\n";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server();
    private final Player alex = new Player("Alex", new Location(server.getWorld(), 0, 64, 0, 0));
    private final Player bob = new Player("Bob", alex.getLocation());
    private JavaPlugin plugin;
    private Command carro;

    @Before
    public void enable() throws Exception{
        System.setOut(new PrintStream(out, true));
        plugin = server.loadPlugin();
        plugin.onEnable();
        carro = plugin.getCommand("carro");
    }

    private boolean run(CommandSender sender, String... args){
        return carro.getExecutor().onCommand(sender, carro, "carro", args);
    }

    private List<String> complete(String... args){
        return carro.getTabCompleter().onTabComplete(alex, carro, "carro", args);
    }

    private ArmorStand seat(){
        // Players are never put in the world list, so the last entity is the newest seat, even
        // after its removal.
        return (ArmorStand) server.getWorld().getEntities().getLast();
    }

    /**
     * Fires the event, then advances the scheduler ticks times so repeating tasks run; returning
     * the event lets callers check cancellation.
     */
    private <T> T call(T event, int ticks){
        server.getPluginManager().callEvent(event);
        for(int tick = 0; tick < ticks; tick++) server.getScheduler().tick();
        return event;
    }

    private double drive(Player player, boolean forward, boolean backward, boolean right, int ticks){
        // Left is always false here; the fourth Input flag is right.
        call(new PlayerInputEvent(player, new Input(forward, backward, false, right)), ticks);
        return seat().getLocation().getZ();
    }

    @Test
    public void carroSeatsThePlayerInOneCar(){
        run(alex);
        assertEquals("§bCarro de Alex", seat().getCustomName());
        assertEquals(List.of(alex), seat().getPassengers());
        run(alex);
        // The first seat stays in the list but is invalid, so the second carro replaced it rather
        // than adding a car.
        assertFalse(server.getWorld().getEntities().getFirst().isValid());
        assertTrue(out.toString().startsWith("Alex <- §aCarro criado."));
    }

    @Test
    public void removerAnswersEveryCase(){
        run(alex);
        assertTrue(run(alex, "remover") && run(alex, "remover") && run(alex, "x"));
        assertFalse(seat().isValid());
        // A lambda is a CommandSender because that interface has one method, so it plays a console
        // with its own prefix.
        assertTrue(run(message -> System.out.println("console <- " + message)));
        assertTrue(out.toString().endsWith("Alex <- §aCarro removido.\n" + NONE + "Alex <- §cUso: /carro [remover]\nconsole <- §cApenas jogadores podem usar este comando.\n"));
    }

    @Test
    public void tabCompletesRemover(){
        assertEquals(List.of("remover"), complete("REM"));
        assertEquals(List.of(), complete("x"));
        assertEquals(List.of(), complete("remover", ""));
    }

    @Test
    public void drivingBrakesBeforeReversingAndSteers(){
        run(alex);
        assertEquals(5.08, drive(alex, true, false, false, 20), 1e-9);
        // Seven ticks of backward input still raise z from 5.08 to 6.34, so the car must slow
        // before it moves back.
        assertEquals(6.34, drive(alex, false, true, false, 7), 1e-9);
        drive(alex, false, true, true, 2);
        assertEquals(-7.6, seat().getLocation().getYaw(), 1e-4);
        drive(alex, true, false, true, 2);
        // Holding right gives a yaw of -7.6 after two reversing ticks, then two forward ticks
        // bring it back by 3.8 to -3.8.
        assertEquals(-3.8, seat().getLocation().getYaw(), 1e-4);
    }

    @Test
    public void solidHeadOrFeetBlockStopsTheCar(){
        server.getWorld().setSolid(0, 65, 2);
        server.getWorld().setSolid(0, 64, -1);
        run(alex);
        // getBlock floors coordinates, so the car must halt at 1.975, still short of the block
        // above start height at z 2, and must never back below 0 into the block at z -1.
        assertEquals(1.975, drive(alex, true, false, false, 14), 1e-9);
        assertTrue(drive(alex, false, true, false, 40) >= 0);
    }

    @Test
    public void onlyTheSeatedOwnerDrives(){
        run(alex);
        double z = drive(alex, true, false, false, 5);
        seat().eject();
        seat().addPassenger(bob);
        assertEquals(z, drive(bob, true, false, false, 20), 0);
        seat().eject();
        // Alex's forward input sent while he is out of the seat must not carry over once he sits
        // again.
        drive(alex, true, false, false, 0);
        seat().addPassenger(alex);
        assertEquals(z, drive(bob, false, false, false, 5), 0);
    }

    @Test
    public void onlyTheOwnersBareHandRemovesTheCar(){
        run(alex);
        assertTrue(call(new EntityDamageByEntityEvent(bob, seat()), 0).isCancelled());
        bob.getInventory().setItemInMainHand(new ItemStack(Material.STICK));
        // Bob's bare hand is cancelled but a stick is left alone; Alex's bare hand is cancelled
        // and removes the car.
        assertFalse(call(new EntityDamageByEntityEvent(bob, seat()), 0).isCancelled());
        assertTrue(call(new EntityDamageByEntityEvent(alex, seat()), 0).isCancelled());
        assertFalse(seat().isValid());
        assertTrue(out.toString().endsWith("Bob <- §cApenas o dono pode remover este carro.\nAlex <- §aCarro removido.\n"));
    }

    @Test
    public void carGoesWithItsOwnerOrSeat(){
        run(alex);
        call(new PlayerQuitEvent(alex), 0);
        assertFalse(seat().isValid());
        run(alex);
        call(new EntityDeathEvent(seat()), 0);
        run(alex, "remover");
        run(alex);
        seat().remove();
        server.getScheduler().tick();
        run(alex, "remover");
        // Both remover calls, after the seat's death event and after an outside removal plus one
        // tick, must answer that there is no car.
        assertTrue(out.toString().matches("(?s).*" + NONE + ".*" + NONE));
    }

    @Test
    public void disableRemovesEverySeat(){
        run(alex);
        run(bob);
        plugin.onDisable();
        assertTrue(server.getWorld().getEntities().stream().noneMatch(Entity::isValid));
    }
}

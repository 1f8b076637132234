// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.Input;
import org.bukkit.entity.Player;

public record PlayerInputEvent(Player getPlayer, Input getInput){}

// Stand-in for the Bukkit API.
package org.bukkit.util;

public record Vector(double x, double y, double z){}

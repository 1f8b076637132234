// Stand-in for the Bukkit API.
package org.bukkit;

public record Input(boolean isForward, boolean isBackward, boolean isLeft, boolean isRight){}

/*
 * Snapshot of the four movement keys a driver holds.
 */
package com.dramenia.minecraftcarro.vehicle;

public record CarInput(boolean forward, boolean backward, boolean left, boolean right){
    public static final CarInput IDLE = new CarInput(false, false, false, false);
}

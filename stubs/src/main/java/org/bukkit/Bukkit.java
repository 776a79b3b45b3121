// Stand-in for the Paper API's Bukkit: the server's tick count.
package org.bukkit;

public final class Bukkit {
    public static int tick;

    /**
     * Moves only when tick is set; Paper's counts up every server tick.
     */
    public static int getCurrentTick() {
        return tick;
    }
}

// Stand-in for Bukkit's BukkitScheduler: tasks wait for the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public final class BukkitScheduler {
    public final List<Runnable> tasks = new ArrayList<>();

    /**
     * Returns no task and ignores the plugin, unlike Bukkit.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }
}

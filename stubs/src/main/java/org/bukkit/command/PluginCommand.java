// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml and its handlers.
package org.bukkit.command;

public final class PluginCommand extends Command {
    public CommandExecutor executor;
    public TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}

// Stand-in for Bukkit's plug-in command, named in plugin.yml: holds the executor that runs it.
package org.bukkit.command;

public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Null until set; Bukkit falls back to the owning plug-in.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }
}

/** Stand-in for Bukkit's plugin base class. */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        // Any name gets a new command here; Bukkit returns null for commands not declared in
        // plugin.yml.
        return commands.computeIfAbsent(name, key -> new Command());
    }

    public abstract void onEnable();
}

/*
 * Handles the lagreducer command by checking the admin permission and then sending the first
 * argument to either a status report or a cleanup. The status report takes tick figures from the
 * TPS monitor, the entity total from the lag manager, and heap figures from the JVM. The cleanup
 * runs both removal passes on the lag manager and reports how many entities each pass removed.
 * Every reply is MiniMessage markup that is deserialized before it is sent, and every path returns
 * true, so Bukkit never shows its own usage text.
 */
package com.plugin.lagreducer.command;

import com.plugin.lagreducer.manager.LagManager;
import com.plugin.lagreducer.performance.TpsMonitor;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class LagCommand implements CommandExecutor {

    private final LagManager lagManager;
    private final TpsMonitor tpsMonitor;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public LagCommand(LagManager lagManager, TpsMonitor tpsMonitor) {
        this.lagManager = lagManager;
        this.tpsMonitor = tpsMonitor;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The permission check comes before any argument handling, so senders without the
        // permission do not see the usage hint.
        if (!sender.hasPermission("lagreducer.admin")) {
            sender.sendMessage(miniMessage.deserialize("<red>You do not have permission to execute this command."));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(miniMessage.deserialize("<gray>Usage: <gold>/lagreducer [status|clear]"));
            return true;
        }

        // Lower-casing lets STATUS or Status match as well, and any arguments after the first are
        // ignored.
        String subCommand = args[0].toLowerCase();

        switch (subCommand) {
            case "status" -> handleStatus(sender);
            case "clear" -> handleClear(sender);
            default -> sender.sendMessage(miniMessage.deserialize("<red>Unknown subcommand. Use <yellow>status</yellow> or <yellow>clear</yellow>."));
        }

        return true;
    }

    private void handleStatus(CommandSender sender) {
        // The monitor returns three averages, each capped at 20.0 and already formatted to two
        // decimals, so this string is appended as it is.
        String formattedTps = tpsMonitor.getFormattedTps();
        double mspt = tpsMonitor.getMspt();
        int totalEntities = lagManager.getTotalEntityCount();
        Runtime runtime = Runtime.getRuntime();
        // Used heap is allocated memory minus free memory, and dividing by 1048576 (1024 × 1024)
        // gives whole MB with truncation, so 1,572,864 bytes shows as 1 MB.
        long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        long maxMemory = runtime.maxMemory() / 1048576L;

        sender.sendMessage(miniMessage.deserialize("<gray>--- <gold>LagReducer Status <gray>---"));
        sender.sendMessage(miniMessage.deserialize("<yellow>Current TPS: " + formattedTps));
        sender.sendMessage(miniMessage.deserialize("<yellow>MSPT: <green>" + String.format("%.2f", mspt)));
        sender.sendMessage(miniMessage.deserialize("<yellow>Memory Usage: <green>" + usedMemory + " MB / " + maxMemory + " MB"));
        sender.sendMessage(miniMessage.deserialize("<yellow>Total Entities: <green>" + totalEntities));
    }

    private void handleClear(CommandSender sender) {
        // Items are cleared before mobs, and each returned count is a total over all worlds.
        int itemsRemoved = lagManager.clearDroppedItems();
        int mobsRemoved = lagManager.clearExcessMobs();

        sender.sendMessage(miniMessage.deserialize("<green>Performance optimization complete!"));
        sender.sendMessage(miniMessage.deserialize("<yellow>Removed <white>" + itemsRemoved + " <yellow>dropped items."));
        sender.sendMessage(miniMessage.deserialize("<yellow>Removed <white>" + mobsRemoved + " <yellow>excess mobs."));
    }
}

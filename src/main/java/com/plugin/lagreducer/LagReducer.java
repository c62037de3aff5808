package com.plugin.lagreducer;

import com.plugin.lagreducer.command.LagCommand;
import com.plugin.lagreducer.listener.LagListener;
import com.plugin.lagreducer.manager.LagManager;
import com.plugin.lagreducer.performance.TpsMonitor;

import me.weezard12.endCrystalWM.EndCrystalWM;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. One TpsMonitor and one LagManager are created here and shared by the command
 * and the scheduled cleanup.
 */
public class LagReducer extends JavaPlugin {

    private TpsMonitor tpsMonitor;
    private LagManager lagManager;

    @Override
    public void onEnable() {
        // Set the default language for the watermark to English
        try {
            // Throwable is caught, not just Exception, so even a linkage error from these calls
            // lets enabling continue.
            EndCrystalWM.configureWatermarkLanguage("en");
        } catch (Throwable ignored) {}

        // Attempt to install the watermark
        try {
            EndCrystalWM.installFor(this);
        } catch (Throwable ignored) {}

        // Initialize Performance Monitoring and Lag Management
        this.tpsMonitor = new TpsMonitor(this);
        this.lagManager = new LagManager();

        // Register Listeners
        getServer().getPluginManager().registerEvents(new LagListener(this), this);

        // Register Commands
        getCommand("lagreducer").setExecutor(new LagCommand(lagManager, tpsMonitor));

        // Schedule periodic cleanup (every 10 minutes)
        // 20 ticks/sec * 60 sec/min * 10 min = 12000 ticks
        getServer().getScheduler().runTaskTimer(this, () -> {
            // runTaskTimer runs on the main thread, which entity removal needs. The first run
            // comes 12000 ticks after enable, and the removed count is discarded.
            lagManager.clearDroppedItems();
        }, 12000L, 12000L);
    }

    public TpsMonitor getTpsMonitor() {
        return tpsMonitor;
    }
}

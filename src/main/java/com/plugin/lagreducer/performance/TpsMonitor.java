package com.plugin.lagreducer.performance;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Estimates TPS from the gap between the two most recent ticks only, with no averaging.
 */
public class TpsMonitor extends BukkitRunnable {

    private long lastTickNano = System.nanoTime();
    private double currentTps = 20.0;

    public TpsMonitor(JavaPlugin plugin) {
        // Schedules itself on construction: after 1 tick, then every tick.
        this.runTaskTimer(plugin, 1L, 1L);
    }

    @Override
    public void run() {
        long currentNano = System.nanoTime();
        long elapsedNano = currentNano - lastTickNano;

        // Skips the update when two samples share a nanoTime, avoiding division by zero.
        if (elapsedNano > 0) {
            // A 50 ms gap gives 20.0 and a 100 ms gap gives 10.0. Shorter gaps exceed 20 and are
            // capped.
            double tickTps = 1_000_000_000.0 / elapsedNano;
            // Cap TPS at 20.0
            currentTps = Math.min(20.0, tickTps);
        }

        lastTickNano = currentNano;
    }

    /**
     * @return The current approximate TPS
     */
    public double getCurrentTps() {
        return currentTps;
    }

    /**
     * Gets the TPS averages as reported by Bukkit.
     * @return An array of TPS averages
     */
    public double[] getTpsAverages() {
        return Bukkit.getTPS();
    }

    /**
     * Gets the average tick time (MSPT) as reported by Bukkit.
     * @return MSPT
     */
    public double getMspt() {
        return Bukkit.getAverageTickTime();
    }

    /**
     * Formats the TPS output into a user-friendly string.
     * @return A formatted string of TPS
     */
    public String getFormattedTps() {
        double[] tps = getTpsAverages();
        // Reads the first three averages, so the array must have at least three entries. Each is
        // capped at 20.
        return String.format("%.2f, %.2f, %.2f", Math.min(20.0, tps[0]), Math.min(20.0, tps[1]), Math.min(20.0, tps[2]));
    }
}

package com.plugin.lagreducer.listener;

import com.plugin.lagreducer.LagReducer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class LagListener implements Listener {

    private final LagReducer plugin;

    public LagListener(LagReducer plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels creature spawns while the server is lagging.
     * @param event The spawn event
     */
    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Spawns of every cause are cancelled while current TPS is below 15; exactly 15 still lets
        // them through.
        if (plugin.getTpsMonitor().getCurrentTps() < 15.0) {
            event.setCancelled(true);
        }
    }
}

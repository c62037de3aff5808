package com.plugin.lagreducer.manager;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;

/**
 * Holds no state. Each call walks every loaded world and touches entities, so it must run on the
 * main server thread.
 */
public class LagManager {

    /**
     * Removes dropped items from all worlds.
     * @return The number of items removed.
     */
    public int clearDroppedItems() {
        int removedCount = 0;
        for (World world : Bukkit.getWorlds()) {
            Collection<Item> items = world.getEntitiesByClass(Item.class);
            // The count is the collection size, taken before any removal.
            removedCount += items.size();
            for (Item item : items) {
                item.remove();
            }
        }
        return removedCount;
    }

    /**
     * Removes non-persistent monsters from all worlds
     * that do not have custom names.
     * @return The number of mobs removed.
     */
    public int clearExcessMobs() {
        int removedCount = 0;
        for (World world : Bukkit.getWorlds()) {
            Collection<Monster> monsters = world.getEntitiesByClass(Monster.class);
            for (Monster mob : monsters) {
                // Only remove if it doesn't have a custom name and isn't persistent
                if (mob.getCustomName() == null && mob.getRemoveWhenFarAway()) {
                    mob.remove();
                    removedCount++;
                }
            }
        }
        return removedCount;
    }

    /**
     * Gets the total entity count across all worlds.
     * @return Total entities.
     */
    public int getTotalEntityCount() {
        int totalCount = 0;
        for (World world : Bukkit.getWorlds()) {
            // Counts every entity type, including players and dropped items.
            totalCount += world.getEntityCount();
        }
        return totalCount;
    }
}

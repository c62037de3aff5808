/** Stand-in for a Minecraft world: a list of entities. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {

    private final List<Entity> entities = new ArrayList<>();

    public boolean spawn(Entity entity, String customName) {
        entity.setCustomName(customName);
        // Only monsters fire the spawn event here; Bukkit fires it for every living creature.
        if (entity instanceof Monster && Bukkit.server.callEvent(new CreatureSpawnEvent()).isCancelled()) {
            return false;
        }
        return entities.add(entity);
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type) {
        entities.removeIf(Entity::isDead);
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public int getEntityCount() {
        return getEntitiesByClass(Entity.class).size();
    }
}

/** Stand-in for Bukkit's creature spawn event. */
package org.bukkit.event.entity;

public class CreatureSpawnEvent {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

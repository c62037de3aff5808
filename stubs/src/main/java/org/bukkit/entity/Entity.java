/** Stand-in for a Minecraft entity. */
package org.bukkit.entity;

public class Entity {

    private String customName;
    private boolean persistent;
    private boolean dead;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
    }
}

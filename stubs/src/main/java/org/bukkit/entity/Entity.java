/** Stand-in for a Minecraft entity. */
package org.bukkit.entity;

public class Entity {

    private String customName;
    private boolean dead;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
    }
}

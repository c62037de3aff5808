/** Stand-in for a hostile mob. */
package org.bukkit.entity;

public class Monster extends Entity {

    private boolean removeWhenFarAway = true;

    public boolean getRemoveWhenFarAway() {
        return removeWhenFarAway;
    }

    public void setRemoveWhenFarAway(boolean removeWhenFarAway) {
        this.removeWhenFarAway = removeWhenFarAway;
    }
}

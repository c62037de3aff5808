/** Stand-in for Paper's Bukkit class: hands on to the one Server. */
package org.bukkit;

import java.util.List;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * This stub always has one world, while Bukkit lists every loaded world.
     */
    public static List<World> getWorlds() {
        return List.of(server.world);
    }

    public static double[] getTPS() {
        return server.tps.clone();
    }

    public static double getAverageTickTime() {
        return server.mspt;
    }
}

/** Stand-in for the EndCrystalWM watermark library. */
package me.weezard12.endCrystalWM;

import org.bukkit.plugin.java.JavaPlugin;

public final class EndCrystalWM {

    private static String language;

    public static void configureWatermarkLanguage(String language) {
        EndCrystalWM.language = language;
    }

    public static void installFor(JavaPlugin plugin) {
        System.out.println("[EndCrystalWM] " + plugin.getClass().getName() + " (" + language + ")");
    }
}

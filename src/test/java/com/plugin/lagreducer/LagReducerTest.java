/*
 * Drives the plugin through its lagreducer command and the stub server's tick loop, checking chat
 * output as MiniMessage strings and entity counts in the single world. Each test gets a fresh
 * anonymous Server whose construction makes it the server Bukkit hands out, so enable() can start
 * the plugin and fetch that server's world. The subclass records every message it receives and
 * answers permission checks from a flag that the tests toggle.
 */
package com.plugin.lagreducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.junit.Before;
import org.junit.Test;

public class LagReducerTest {

    private final List<String> messages = new ArrayList<>();
    private boolean permitted = true;
    /**
     * Built as a field initializer, so it registers itself with Bukkit before enable() runs; JUnit
     * makes a new test instance, and so a new server and world, for each test.
     */
    private final Server server = new Server() {
        @Override
        public boolean hasPermission(String permission) {
            return permitted;
        }

        @Override
        public void sendMessage(Component message) {
            messages.add(MiniMessage.miniMessage().serialize(message));
        }
    };
    private LagReducer plugin;
    private World world;

    @Before
    public void enable() {
        plugin = new LagReducer();
        plugin.onEnable();
        world = Bukkit.getWorlds().get(0);
    }

    private void run(String... args) {
        // The test server is also the sender, so permission checks and replies go through the
        // overrides above.
        plugin.getCommand("lagreducer").execute(server, "lagreducer", args);
    }

    @Test
    public void clearRemovesItemsAndUnnamedMonsters() {
        Monster persistent = new Monster();
        persistent.setRemoveWhenFarAway(false);
        world.spawn(persistent, null);
        world.spawn(new Monster(), "Bob");
        world.spawn(new Monster(), null);
        world.spawn(new Monster(), null);
        world.spawn(new Item(), null);
        world.spawn(new Item(), null);
        // Of the six entities, the two items and the two plain monsters are expected to go, while
        // the named monster and the one kept when far away survive, leaving 2; the upper-case
        // subcommand is expected to be accepted too.
        run("CLEAR");
        assertEquals(List.of("<green>Performance optimization complete!", "<yellow>Removed <white>2 <yellow>dropped items.",
                "<yellow>Removed <white>2 <yellow>excess mobs."), messages);
        assertEquals(2, world.getEntityCount());
    }

    @Test
    public void statusReportsTpsMsptAndEntities() {
        world.spawn(new Item(), null);
        // No tick has run yet, so the stub still reports its starting 20 TPS and 0 MSPT.
        run("status");
        assertEquals("<yellow>Current TPS: 20.00, 20.00, 20.00", messages.get(1));
        assertEquals("<yellow>MSPT: <green>0.00", messages.get(2));
        assertEquals("<yellow>Total Entities: <green>1", messages.get(4));
    }

    @Test
    public void guardsAnswerMisuse() {
        permitted = false;
        run("status");
        permitted = true;
        run();
        run("purge");
        assertEquals(List.of("<red>You do not have permission to execute this command.", "<gray>Usage: <gold>/lagreducer [status|clear]",
                "<red>Unknown subcommand. Use <yellow>status</yellow> or <yellow>clear</yellow>."), messages);
    }

    @Test
    public void itemsAreClearedEveryTenMinutes() {
        world.spawn(new Item(), null);
        // Ten minutes at 20 ticks per second is 12000 ticks, so the item must survive the first
        // 11999 and be gone after the 12000th.
        for (int i = 0; i < 11999; i++) {
            server.tick();
        }
        assertEquals(1, world.getEntityCount());
        server.tick();
        assertEquals(0, world.getEntityCount());
    }

    @Test
    public void spawnsAreCancelledWhileLagging() throws InterruptedException {
        assertTrue(world.spawn(new Monster(), null));
        // The sleep makes the gap before this tick at least 100 ms, a measured rate of at most 10
        // ticks per second, after which the next monster spawn is expected to be cancelled.
        Thread.sleep(100);
        server.tick();
        assertFalse(world.spawn(new Monster(), null));
    }
}

/** Stand-in for the Paper server: also its own plugin manager, scheduler and console sender. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {

    private static final int[] TPS_TICKS = {1200, 6000, 18000};

    final World world = new World();
    final double[] tps = {20, 20, 20};
    double mspt;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long lastTick = System.nanoTime();

    public Server() {
        Bukkit.server = this;
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    /**
     * The plugin argument is ignored here, while Bukkit's plugin manager ties each registered
     * listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public <T> T callEvent(T event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return event;
    }

    /**
     * A delay of zero never fires in this stub, because the countdown is decremented before it is
     * compared with zero; Bukkit runs such a task on the next tick.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {delay, period});
    }

    public void tick() {
        long start = System.nanoTime();
        for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
            long[] countdown = task.getValue();
            if (--countdown[0] == 0) {
                countdown[0] = countdown[1];
                task.getKey().run();
            }
        }
        double rate = 1e9 / (start - lastTick);
        lastTick = start;
        for (int i = 0; i < tps.length; i++) {
            tps[i] += (rate - tps[i]) / TPS_TICKS[i];
        }
        mspt += ((System.nanoTime() - start) / 1e6 - mspt) / 100;
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public void sendMessage(Component message) {
        System.out.println(MiniMessage.miniMessage().serialize(message));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName(args[0]).getConstructor().newInstance();
        plugin.onEnable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            long start = System.nanoTime();
            server.tick();
            while (console.ready()) {
                String[] words = console.readLine().trim().split(" +");
                if (words[0].equals("summon") && words.length > 1) {
                    boolean added = server.world.spawn(words[1].equals("item") ? new Item() : new Monster(), words.length > 2 ? words[2] : null);
                    System.out.println(added ? "Summoned " + words[1] : "Spawn cancelled");
                } else {
                    plugin.getCommand(words[0]).execute(server, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            }
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }
}

// Stand-in for Minecraft's MinecraftClient (intermediary class_310).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    private final class_634 handler = new class_634();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746(new GameProfile(UUID.randomUUID(), "Player"), handler);
    public final class_636 field_1761 = new class_636();
    public class_437 screen;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return handler;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22793 = new class_327();
            // Fixed 427 by 240 size, unlike the game, which uses the window's scaled size.
            screen.field_22789 = 427;
            screen.field_22790 = 240;
            screen.method_25426();
        }
    }

    public void method_63588(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}

// Stand-in for the Minecraft client's start: boots the client, loads the mod from fabric.mod.json, then plays one typed line at a time.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7157;

public class Main {
    private static final StringBuilder output = new StringBuilder();
    private static class_310 client;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    /**
     * Reads lines from standard input instead of opening a game window.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) line(line);
    }

    public static void start() throws Exception {
        client = new class_310();
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8));
        // Only client entrypoints run, each through its no-argument constructor; in the game,
        // Fabric Loader does this rather than Main.
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    // Plays one line as the player, then 5 client ticks; returns what was printed meanwhile
    public static String line(String line) {
        int from = output.length();
        String[] words = line.split(" ");
        class_437 screen = client.screen;
        try {
            if (line.startsWith("/") && dispatcher.roots().contains(words[0].substring(1))) {
                dispatcher.execute(line.substring(1), () -> client);
            } else if (line.startsWith("/")) {
                client.method_1562().method_45730(line.substring(1));
            } else if (words[0].equals("tab")) {
                dispatcher.suggest(line.replaceFirst("^tab ?/?", ""), () -> client).list.forEach(Main::print);
            } else if (words[0].equals("click") && screen != null) {
                screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            } else if (words[0].equals("close")) {
                client.method_1507(null);
            } else if (words[0].equals("inv")) {
                print(client.method_1562().method_2871(client.field_1724.method_5667()).method_2958().id);
                for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
                    if (!client.field_1724.method_31548().method_5438(i).method_7960()) print(i + ": " + client.field_1724.method_31548().method_5438(i));
                }
            }
        } catch (CommandSyntaxException e) {
            client.field_1724.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
        // Ticks advance only here, five per line, not on a clock as in the game.
        for (int tick = 0; tick < 5; tick++) client.tick();
        if (client.screen != null && client.screen != screen) {
            class_332 context = new class_332();
            client.screen.method_25394(context, 0, 0, 0);
            context.lines.forEach(Main::print);
        }
        return output.substring(from);
    }

    public static void print(String text) {
        System.out.println(text);
        output.append(text).append('\n');
    }
}

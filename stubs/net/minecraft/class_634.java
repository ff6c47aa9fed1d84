// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634); method_45730 is the stand-in server.
package net.minecraft;

import java.util.Map;
import java.util.UUID;

public class class_634 {
    private static final Map<String, Integer> SLOTS = Map.of("armor.head", 39, "armor.chest", 38,
            "armor.legs", 37, "armor.feet", 36, "weapon.offhand", 40);
    private final class_640 entry = new class_640();

    public class_7225.class_7874 method_29091() {
        return new class_7225.class_7874() {};
    }

    public class_640 method_2871(UUID id) {
        return id.equals(class_310.method_1551().field_1724.method_5667()) ? entry : null;
    }

    /**
     * Runs the command here at once and knows only gamemode and item replace, with an "Unknown
     * command" chat line for anything else; the game's handler sends the command to the server
     * instead.
     */
    public void method_45730(String command) {
        class_746 player = class_310.method_1551().field_1724;
        String[] words = command.split(" ");
        if (words.length == 2 && words[0].equals("gamemode")) {
            for (class_1934 mode : class_1934.values()) {
                if (mode.id.equals(words[1])) {
                    entry.mode = mode;
                    player.method_31549().field_7477 = mode == class_1934.field_9220;
                    return;
                }
            }
        } else if (command.matches("item replace entity @s \\S+ with \\S+( \\d+)?")) {
            int slot = words[4].matches("container\\.([0-9]|[12][0-9]|3[0-5])") ? Integer.parseInt(words[4].substring(10)) : SLOTS.getOrDefault(words[4], -1);
            if (slot >= 0) {
                String id = words[6].contains(":") ? words[6] : "minecraft:" + words[6];
                player.method_31548().method_5447(slot, new class_1799(id, words.length > 7 ? Integer.parseInt(words[7]) : 1));
                return;
            }
        }
        player.method_7353(class_2561.method_43470("Unknown command"), false);
    }
}

/*
 * Client entry point that loads saved kits into the shared kit map, constructs KitCommandManager
 * and hooks KitCommandManager.tick to the end of each client tick; sendMessage shows text in the
 * player's chat.
 */
package dordaza.playerkits.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import dordaza.playerkits.manager.ConfigManager;
import dordaza.playerkits.manager.KitCommandManager;

public class PlayerKitsMod implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ConfigManager.loadKits();
        new KitCommandManager();
        ClientTickEvents.END_CLIENT_TICK.register(client -> KitCommandManager.tick());
    }

    public static void sendMessage(String text) {
        // Passing false puts the text in the chat log rather than the action-bar overlay.
        class_310.method_1551().field_1724.method_7353(class_2561.method_43470(text), false);
    }
}

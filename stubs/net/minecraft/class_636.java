// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636).
package net.minecraft;

public class class_636 {
    /**
     * Sets the slot directly; the game sends a packet.
     */
    public void method_2909(class_1799 stack, int slotId) {
        class_746 player = class_310.method_1551().field_1724;
        if (player.method_31549().field_7477) {
            class_1735 slot = player.field_7498.field_7761.get(slotId);
            slot.field_7871.method_5447(slot.method_34266(), stack.method_7972());
        }
    }
}

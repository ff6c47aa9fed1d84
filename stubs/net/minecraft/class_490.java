// Stand-in for Minecraft's InventoryScreen (intermediary class_490): drawEntity records who is drawn and what they wear.
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY, class_1657 entity) {
        StringBuilder worn = new StringBuilder();
        for (class_1304 slot : class_1304.values()) worn.append(" ").append(entity.method_6118(slot));
        context.draw("entity " + entity.profile.name() + " wearing" + worn, x1, y1);
    }
}

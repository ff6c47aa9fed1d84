// Stand-in for Minecraft's Slot (intermediary class_1735).
package net.minecraft;

public class class_1735 {
    public final class_1661 field_7871;
    private final int index;

    public class_1735(class_1661 inventory, int index) {
        field_7871 = inventory;
        this.index = index;
    }

    public int method_34266() { return index; }
}

// Stand-in for Minecraft's EquipmentSlot (intermediary class_1304), with each slot's inventory index.
package net.minecraft;

public enum class_1304 {
    field_6169(39), field_6174(38), field_6172(37), field_6166(36), field_6171(40);

    final int index;

    class_1304(int index) {
        this.index = index;
    }
}

// Stand-in for Minecraft's PlayerScreenHandler (intermediary class_1723), slots in the game's layout.
package net.minecraft;

public class class_1723 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();

    public class_1723(class_1661 inventory) {
        for (int i = 0; i < 5; i++) field_7761.add(new class_1735(null, i)); // crafting result and grid
        for (int i = 39; i >= 36; i--) field_7761.add(new class_1735(inventory, i));
        for (int i = 9; i < 36; i++) field_7761.add(new class_1735(inventory, i));
        for (int i = 0; i < 9; i++) field_7761.add(new class_1735(inventory, i));
        field_7761.add(new class_1735(inventory, 40));
    }

    public void method_7623() {
    }
}

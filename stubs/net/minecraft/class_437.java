// Stand-in for Minecraft's Screen (intermediary class_437).
package net.minecraft;

public abstract class class_437 {
    public class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Returns child without adding it, so children are never drawn or clicked.
     */
    protected <T extends class_339> T method_37063(T child) {
        return child;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }
}

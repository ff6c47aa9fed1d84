// Stand-in for Minecraft's ClickableWidget (intermediary class_339).
package net.minecraft;

public abstract class class_339 {
    /**
     * Ignores position, size and message.
     */
    protected class_339(int x, int y, int width, int height, class_2561 message) {
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);
}

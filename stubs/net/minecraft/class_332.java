// Stand-in for Minecraft's DrawContext (intermediary class_332): records a line for each thing drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/**
 * Nothing is rendered: each call only appends a line to lines, dropping colours, shadows, UV
 * coordinates and texture sizes.
 */
public class class_332 {
    public final List<String> lines = new ArrayList<>();

    void draw(String what, int x, int y) {
        lines.add(what + " at " + x + "," + y);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draw("texture " + texture + " " + width + "x" + height, x, y);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.toString(), x, y, color, shadow);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        draw("text " + text, x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        draw("item " + stack, x, y);
    }

    public void method_51446(class_327 renderer, class_1799 stack, int x, int y) {
        draw("tooltip " + stack, x, y);
    }
}

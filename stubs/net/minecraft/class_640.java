// Stand-in for Minecraft's PlayerListEntry (intermediary class_640).
package net.minecraft;

public class class_640 {
    class_1934 mode = class_1934.field_9215;

    public class_1934 method_2958() { return mode; }
}

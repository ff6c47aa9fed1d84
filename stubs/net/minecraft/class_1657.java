// Stand-in for Minecraft's PlayerEntity (intermediary class_1657); equipment lives in the inventory.
package net.minecraft;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 {
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    public final class_1723 field_7498 = new class_1723(inventory);
    final GameProfile profile;
    private class_4050 pose = class_4050.field_18076;
    private float yaw, pitch;

    protected class_1657(GameProfile profile) {
        this.profile = profile;
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public GameProfile method_7334() { return profile; }
    public UUID method_5667() { return profile.id(); }
    public class_4050 method_18376() { return pose; }
    public void method_18380(class_4050 pose) { this.pose = pose; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_5673(class_1304 slot, class_1799 stack) { inventory.method_5447(slot.index, stack); }
    public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(slot.index); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
}

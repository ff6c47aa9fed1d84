// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.main.Main;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(GameProfile profile, class_634 handler) {
        super(profile);
        field_3944 = handler;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Ignores overlay and prints to stdout instead of the chat HUD.
        Main.print("[CHAT] " + message.toString().replaceAll("§.", ""));
    }
}

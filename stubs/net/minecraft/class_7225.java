// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225); no registries are modelled.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
    interface class_7874 {
        default <V> DynamicOps<V> method_57093(DynamicOps<V> ops) {
            return ops;
        }
    }
}

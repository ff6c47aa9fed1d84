// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item id and a count.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("id", stack.id);
            nbt.method_10569("count", stack.count);
            return new DataResult<>((T) nbt);
        }

        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            return new DataResult<>(input instanceof class_2487 nbt ? nbt.method_10558("id")
                    .map(id -> new class_1799(id, nbt.method_10550("count").orElse(1))).orElse(null) : null);
        }
    };
    private final String id;
    private final int count;

    public class_1799(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public boolean method_7960() { return id.equals("minecraft:air") || count <= 0; }
    public int method_7947() { return count; }
    public class_1799 method_7972() { return new class_1799(id, count); }

    @Override
    public String toString() {
        return id + " x" + count;
    }
}

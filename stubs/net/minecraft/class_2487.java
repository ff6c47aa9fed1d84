// Stand-in for Minecraft's NbtCompound (intermediary class_2487): typed values by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10566(String key, class_2520 value) { values.put(key, value); }
    /**
     * Shallow here: values are shared and nested compounds replaced whole, while the game's
     * copyFrom copies values and merges nested compounds.
     */
    public void method_10543(class_2487 other) { values.putAll(other.values); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public Optional<Integer> method_10550(String key) { return get(key, Integer.class); }
    public Optional<String> method_10558(String key) { return get(key, String.class); }
    public Optional<class_2499> method_10554(String key) { return get(key, class_2499.class); }
    public Optional<class_2487> method_10562(String key) { return get(key, class_2487.class); }
    public boolean method_33133() { return values.isEmpty(); }

    private <T> Optional<T> get(String key, Class<T> type) {
        return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
    }
}

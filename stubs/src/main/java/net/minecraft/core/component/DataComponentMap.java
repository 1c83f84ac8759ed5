// Stand-in for the game's DataComponentMap: the components an item or stack carries.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new HashMap<>();

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) values.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        values.put(type, value);
    }
}

// Stand-in for the game's Holder: a registered value that answers tag membership from its registry.
package net.minecraft.core;

import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistry;

public interface Holder<T> {
    T value();

    class Reference<T> implements Holder<T> {
        private final ForgeRegistry<T> registry;
        private final T value;

        public Reference(ForgeRegistry<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        public boolean is(TagKey<T> tag) {
            return registry.isInTag(tag, value);
        }
    }
}

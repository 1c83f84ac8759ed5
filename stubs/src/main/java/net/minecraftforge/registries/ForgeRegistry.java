// Stand-in for Forge's registries: ids to values and back, and the tags bound to its values.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements ITagManager<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<V>, List<V>> tags = new LinkedHashMap<>();

    ForgeRegistry(String name) {
        this.key = ResourceKey.createRegistryKey(ResourceLocation.parse(name));
    }

    public V register(String id, V value) {
        ResourceLocation location = ResourceLocation.parse(id);
        byId.put(location, value);
        ids.put(value, location);
        return value;
    }

    public void bindTag(String tag, List<V> values) {
        tags.put(TagKey.create(key, ResourceLocation.parse(tag)), values);
    }

    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    /**
     * An unknown id gives null here, whereas Forge returns the registry's default value where one
     * is set, such as air for items.
     */
    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    /**
     * Returns the map's live, modifiable key set, whereas Forge hands out an unmodifiable view.
     */
    public Set<ResourceLocation> getKeys() {
        return byId.keySet();
    }

    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    public ITagManager<V> tags() {
        return this;
    }

    public boolean isInTag(TagKey<V> tag, V value) {
        return tags.getOrDefault(tag, List.of()).contains(value);
    }

    @Override
    public Stream<TagKey<V>> getTagNames() {
        return tags.keySet().stream();
    }

    @Override
    public boolean isKnownTagName(TagKey<V> name) {
        return tags.containsKey(name);
    }
}

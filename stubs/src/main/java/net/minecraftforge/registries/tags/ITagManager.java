// Stand-in for Forge's ITagManager: the tags a registry knows.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
    Stream<TagKey<V>> getTagNames();

    boolean isKnownTagName(TagKey<V> name);
}

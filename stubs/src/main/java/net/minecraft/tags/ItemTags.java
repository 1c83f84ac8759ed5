// Stand-in for the game's ItemTags: item tag keys.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemTags {
    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.create(ForgeRegistries.ITEMS.getRegistryKey(), location);
    }
}

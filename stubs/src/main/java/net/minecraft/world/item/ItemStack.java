// Stand-in for the game's ItemStack: an item with a count and its own components (a custom name).
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final DataComponentMap components = new DataComponentMap();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public Rarity getRarity() {
        return item.rarity;
    }

    public <T> T get(DataComponentType<T> type) {
        return components.has(type) ? components.get(type) : item.components().get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.set(type, value);
    }

    /** The custom name, or the item's name as the game shows it: "iron_sword" reads "Iron Sword". */
    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        if (custom != null) return custom;
        String path = ForgeRegistries.ITEMS.getKey(item).getPath();
        return Component.literal(Arrays.stream(path.split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1))
                .collect(Collectors.joining(" ")));
    }
}

// Stand-in for the game's Item: its components (food), its rarity and its registry holder.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final DataComponentMap components = new DataComponentMap();
    final Rarity rarity;

    public Item(Properties properties) {
        this.rarity = properties.rarity;
        if (properties.food != null) components.set(DataComponents.FOOD, properties.food);
    }

    public DataComponentMap components() {
        return components;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    /**
     * Builds a new holder on each call, whereas the game's Item keeps the one holder made when it
     * is constructed.
     */
    public Holder.Reference<Item> builtInRegistryHolder() {
        return new Holder.Reference<>(ForgeRegistries.ITEMS, this);
    }

    public static class Properties {
        private FoodProperties food;
        private Rarity rarity = Rarity.COMMON;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}

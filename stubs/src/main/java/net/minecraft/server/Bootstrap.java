// Stand-in for the game's bootstrap: registers some vanilla blocks, items, tags and painting
// variants, with the classes, food, rarity and tags the library reads.
package net.minecraft.server;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Registers only the entries listed below and binds tags in code, whereas the game's bootstrap
 * registers all vanilla content and loads tags from data.
 */
public class Bootstrap {
    public static void bootStrap() {
        ForgeRegistry<Block> blocks = ForgeRegistries.BLOCKS;
        ForgeRegistry<Item> items = ForgeRegistries.ITEMS;
        if (!blocks.getKeys().isEmpty()) return;

        for (String id : List.of("air", "stone", "dirt", "oak_log", "iron_ore", "coal_ore", "diamond_ore")) {
            Block block = blocks.register(id, new Block());
            // Air gets no item here, though the game registers an air item alongside the air
            // block.
            if (!id.equals("air")) items.register(id, new BlockItem(block, new Item.Properties()));
        }

        Function<Rarity, Item.Properties> props = r -> new Item.Properties().rarity(r);
        items.register("iron_sword", new SwordItem(props.apply(Rarity.COMMON)));
        items.register("diamond_sword", new SwordItem(props.apply(Rarity.COMMON)));
        items.register("iron_axe", new AxeItem(props.apply(Rarity.COMMON)));
        items.register("iron_pickaxe", new DiggerItem(props.apply(Rarity.COMMON)));
        items.register("shears", new ShearsItem(props.apply(Rarity.COMMON)));
        items.register("bow", new ProjectileWeaponItem(props.apply(Rarity.COMMON)));
        items.register("trident", new TridentItem(props.apply(Rarity.EPIC)));
        items.register("iron_helmet", new ArmorItem(props.apply(Rarity.COMMON)));
        items.register("iron_chestplate", new ArmorItem(props.apply(Rarity.COMMON)));
        items.register("elytra", new Item(props.apply(Rarity.EPIC)));
        items.register("apple", new Item(new Item.Properties().food(new FoodProperties(List.of()))));
        items.register("bread", new Item(new Item.Properties().food(new FoodProperties(List.of()))));
        items.register("rotten_flesh", new Item(new Item.Properties().food(new FoodProperties(List.of("minecraft:hunger")))));
        items.register("golden_apple", new Item(props.apply(Rarity.RARE).food(new FoodProperties(List.of("minecraft:regeneration", "minecraft:absorption")))));
        items.register("diamond", new Item(props.apply(Rarity.COMMON)));
        items.register("stick", new Item(props.apply(Rarity.COMMON)));
        items.register("nether_star", new Item(props.apply(Rarity.UNCOMMON)));

        bind(items, "minecraft:swords", "iron_sword", "diamond_sword");
        bind(items, "minecraft:axes", "iron_axe");
        bind(items, "minecraft:pickaxes", "iron_pickaxe");
        bind(items, "minecraft:head_armor", "iron_helmet");
        bind(items, "minecraft:chest_armor", "iron_chestplate");
        bind(items, "minecraft:logs", "oak_log");
        bind(items, "c:foods", "apple", "bread", "golden_apple", "rotten_flesh");
        bind(items, "c:gems", "diamond");
        bind(blocks, "minecraft:iron_ores", "iron_ore");
        bind(blocks, "minecraft:coal_ores", "coal_ore");
        bind(blocks, "minecraft:diamond_ores", "diamond_ore");
        bind(blocks, "minecraft:logs", "oak_log");

        ForgeRegistries.PAINTING_VARIANTS.register("kebab", new PaintingVariant());
        ForgeRegistries.PAINTING_VARIANTS.register("aztec", new PaintingVariant());
    }

    private static <V> void bind(ForgeRegistry<V> registry, String tag, String... ids) {
        registry.bindTag(tag, Arrays.stream(ids).map(id -> registry.getValue(ResourceLocation.parse(id))).toList());
    }
}

/*
 * Provides string helpers (namespace extraction, time formatting, dimension folder paths) and item
 * classification. Each isX check builds a flag from class checks, tag membership and registry-path
 * word matching. The tag names and path words come from lists in the shared
 * ItemTagsCache_k.INSTANCE. specialItemCheck then applies the optional rarity cut-off. isFood
 * instead filters out foods that have effects. Tick durations are turned into milliseconds and go
 * through the same formatter as millisecond values.
 */
package com.obdenix.kozhin_lib_k.functions_k;

import com.obdenix.kozhin_lib_k.data_library_k.ItemTagsCache_k;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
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

public class NameProcessor_k {

    /**
     * Only the first colon counts, so "minecraft:stone" gives "minecraft", and a string without a
     * colon comes back unchanged.
     */
    public static String getNamespaceFromString(String location){
        int colonIndex = location.indexOf(':');//":"
        if (colonIndex!= -1) {
            return location.substring(0, colonIndex);
        }
        return location;
    }

    public static String formatTimeFromMillis(long millis) {
        // Zero and negative durations both print as "0s".
        if (millis < 0) return "0s";
        if (millis == 0) return "0s";

        // Durations under one second stay in milliseconds, e.g. 250 gives "250ms".
        if (millis < 1000) return millis + "ms";

        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // Minutes and seconds keep only the remainder after the larger unit, so 3725000 ms gives
        // 1h, 2m, 5s and prints "1h 2m 5s".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

        StringBuilder timeString = new StringBuilder();

        if (hours > 0) {
            timeString.append(hours).append("h ");
        }
        if (minutes > 0) {
            timeString.append(minutes).append("m ");
        }
        // Seconds are also printed when a larger unit is present, so 3600000 ms gives "1h 0s". Any
        // input of 1000 ms or more yields at least one unit.
        if (seconds > 0 || !timeString.isEmpty()) {
            timeString.append(seconds).append("s");
        }

        String result = timeString.toString().trim();
        if (result.isEmpty()) result = "0s";

        return result;
    }

    public static String formatTimeFromTicks(int ticks) {
        if (ticks < 0) return "0s";

        // A tick is 50 ms, so 40 ticks give 2000 ms and "2s". Multiplying by a long keeps large
        // tick counts from overflowing int.
        long millis = ticks * 50L;
        return formatTimeFromMillis(millis);
    }

    public static boolean isWeapon(Item item, boolean shouldUseProtection, boolean protectionFlag, Rarity rarityProtection){
        boolean isItemFlag = (item instanceof TridentItem) || (item instanceof ProjectileWeaponItem) || (item instanceof SwordItem) || (item instanceof AxeItem) || itemHasAnyOfTags(item, ItemTagsCache_k.INSTANCE.weaponTags) || doesKeysContainInItem(item,ItemTagsCache_k.INSTANCE.weaponTags_clean);
        return specialItemCheck(item,shouldUseProtection,protectionFlag,rarityProtection,isItemFlag);
    }

    public static boolean isFood(Item item, boolean shouldUseProtection, boolean protectionFlag){
        if (item.components().has(DataComponents.FOOD) || (itemHasAnyOfTags(item, ItemTagsCache_k.INSTANCE.foodTags) || doesKeysContainInItem(item,ItemTagsCache_k.INSTANCE.foodTags_clean))) {
            // With both protection switches on, only foods without effects pass. An item matched
            // only by tag or name has no FOOD component, so food is null and it still passes. No
            // rarity check applies here.
            if (shouldUseProtection && protectionFlag) {
                FoodProperties food = item.components().get(DataComponents.FOOD);
                if (food == null || food.effects().isEmpty()) {
                    return true;
                }
            }else {return true;}
        }
        return false;
    }

    public static boolean isTools(Item item, boolean shouldUseProtection, boolean protectionFlag, Rarity rarityProtection){
        boolean isItemFlag = (item instanceof DiggerItem) || (item instanceof ShearsItem) || itemHasAnyOfTags(item, ItemTagsCache_k.INSTANCE.toolTags) || doesKeysContainInItem(item,ItemTagsCache_k.INSTANCE.toolTags_clean);
        return specialItemCheck(item,shouldUseProtection,protectionFlag,rarityProtection,isItemFlag);
    }

    public static boolean isArmor(Item item, boolean shouldUseProtection, boolean protectionFlag, Rarity rarityProtection){
        boolean isItemFlag = (item instanceof ArmorItem) || itemHasAnyOfTags(item, ItemTagsCache_k.INSTANCE.armorTags) || doesKeysContainInItem(item,ItemTagsCache_k.INSTANCE.armorTags_clean);
        return specialItemCheck(item,shouldUseProtection,protectionFlag,rarityProtection,isItemFlag);
    }

    public static boolean isOre(Item item, boolean shouldUseProtection, boolean protectionFlag, Rarity rarityProtection){
        boolean isItemFlag = itemHasAnyOfTags(item, ItemTagsCache_k.INSTANCE.oreTags) || doesKeysContainInItem(item, ItemTagsCache_k.INSTANCE.oreTags_clean);
        return specialItemCheck(item,shouldUseProtection,protectionFlag,rarityProtection,isItemFlag);
    }

    //helpers
    private static boolean specialItemCheck(Item item, boolean shouldUseProtection, boolean protectionFlag, Rarity rarityProtection, boolean isItemFlag){
        // Items outside the category always fail. With both protection switches on, an item passes
        // only if its default rarity comes before the limit in Rarity order. For example, a limit
        // of RARE lets COMMON and UNCOMMON through but rejects RARE and EPIC.
        if (isItemFlag) {
            if (shouldUseProtection && protectionFlag) {
                Rarity itemRarity = item.getDefaultInstance().getRarity();
                return itemRarity.ordinal() < rarityProtection.ordinal();
            }
            return true;
        }
        return false;
    }

    private static boolean doesKeysContainInItem(Item item, List<String> strings){
        // An item with no registry key matches no word.
        if (ForgeRegistries.ITEMS.getKey(item) == null) {
            return false;
        }
        String path = ForgeRegistries.ITEMS.getKey(item).getPath();
        for (var str : strings) {
            // Each word must appear as a whole underscore-separated part of the registry path.
            // "ingot" matches "ingot", "ingot_mold", "iron_ingot" and "raw_ingot_block", but not
            // "ingots".
            if (path.equals(str) || path.startsWith(str + "_") || path.endsWith("_" + str) || path.contains("_" + str + "_")) {
                return true;
            }
        }
        return false;
    }

    private static boolean itemHasAnyOfTags(Item item, List<String> tagStrings) {
        Holder.Reference<Item> holder = item.builtInRegistryHolder();
        for (String tagName : tagStrings) {
            try {
                // Names that do not parse as a resource location are skipped. Any exception while
                // checking a tag is swallowed, so one bad entry moves on to the next.
                ResourceLocation tagLocation = ResourceLocation.tryParse(tagName);
                if (tagLocation == null) continue;

                TagKey<Item> itemTagKey = ItemTags.create(tagLocation);
                if (holder.is(itemTagKey)) {return true;}

                // Block items also match when their block carries a block tag with the same
                // location as the item tag name.
                if (item instanceof BlockItem blockItem) {
                    Holder.Reference<Block> blockHolder = blockItem.getBlock().builtInRegistryHolder();
                    TagKey<Block> blockTagKey = BlockTags.create(tagLocation);
                    if (blockHolder.is(blockTagKey)) {return true;}
                }
            } catch (Exception e) {}
        }
        return false;
    }


    /**
     * Maps a dimension id to a folder relative to the save. Overworld is the save root, and the
     * nether and end use DIM-1 and DIM1. Other ids map to dimensions/namespace/path, e.g.
     * "mymod:sky" becomes dimensions/mymod/sky. Ids that do not split into exactly two parts go
     * under dimensions/unknown with the whole id as the folder name.
     */
    public static Path getDimensionFolderPath(String dimensionId) {
        return switch (dimensionId) {
            case "minecraft:overworld" -> Paths.get("");
            case "minecraft:the_nether" -> Paths.get("DIM-1");
            case "minecraft:the_end" -> Paths.get("DIM1");
            default -> {
                String[] parts = dimensionId.split(":");
                yield parts.length == 2 ? Paths.get("dimensions", parts[0], parts[1]) : Paths.get("dimensions", "unknown", dimensionId);
            }
        };
    }
}

/*
 * Holds lists of common NBT keys, loot function names, and raw and _clean tag names for tools,
 * ores, armor, weapons and food. load fills the static INSTANCE from a JSON cache file through
 * CacheManager_k, falling back to a fresh empty instance, and clear releases the lists.
 */
package com.obdenix.kozhin_lib_k.data_library_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class ItemTagsCache_k {
    /**
     * INSTANCE is null until load runs and is replaced on each call.
     */
    public static ItemTagsCache_k INSTANCE;

    public List<String> COMMON_NBT_KEYS = new ArrayList<>();
    public List<String> COMMON_LOOT_FUNCTIONS = new ArrayList<>();

    public List<String> toolTags = new ArrayList<>();
    public List<String> toolTags_clean = new ArrayList<>();

    public List<String> oreTags = new ArrayList<>();
    public List<String> oreTags_clean = new ArrayList<>();

    public List<String> armorTags = new ArrayList<>();
    public List<String> armorTags_clean = new ArrayList<>();

    public List<String> weaponTags = new ArrayList<>();
    public List<String> weaponTags_clean = new ArrayList<>();

    public List<String> foodTags = new ArrayList<>();
    public List<String> foodTags_clean = new ArrayList<>();

    /**
     * The package-private no-argument constructor doubles as the default factory passed to
     * loadSimpleConfig.
     */
    ItemTagsCache_k() {}

    public static void load(){
        INSTANCE = CacheManager_k.loadSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("KozhinAPI/_item_tags_cache_v1.json"), ItemTagsCache_k.class, ItemTagsCache_k::new);
        // An empty armorTags_clean is taken as the sign that the file failed to load, since the
        // default instance has every list empty.
        if (INSTANCE.armorTags_clean.isEmpty()) {
            KozhinsLibrary_k.logger_k.SendToLoggerInfo("ItemTagsFile failed to load using empty tags, filters will fail.", ChatFormatting.RED);
        }else{
            KozhinsLibrary_k.logger_k.SendToLoggerInfo("ItemTagsFile successfully loaded.", ChatFormatting.WHITE);
        }
    }

    /**
     * Each list is emptied and then set to null rather than left empty, so after clear callers
     * must reload or check for null before touching these fields.
     */
    public void clear() {
        if (COMMON_NBT_KEYS != null) { COMMON_NBT_KEYS.clear(); COMMON_NBT_KEYS = null;}
        if (COMMON_LOOT_FUNCTIONS != null) { COMMON_LOOT_FUNCTIONS.clear(); COMMON_LOOT_FUNCTIONS = null;}

        if (toolTags != null) { toolTags.clear(); toolTags = null;}
        if (oreTags != null) { oreTags.clear(); oreTags = null;}
        if (weaponTags != null) { weaponTags.clear(); weaponTags = null;}

        if (toolTags_clean != null) { toolTags_clean.clear(); toolTags_clean = null;}
        if (oreTags_clean != null) { oreTags_clean.clear(); oreTags_clean = null;}
        if (weaponTags_clean != null) { weaponTags_clean.clear(); weaponTags_clean = null;}

        if (armorTags != null) { armorTags.clear(); armorTags = null;}
        if (armorTags_clean != null) { armorTags_clean.clear(); armorTags_clean = null;}

        if (foodTags != null) { foodTags.clear(); foodTags = null;}
        if (foodTags_clean != null) { foodTags_clean.clear(); foodTags_clean = null;}

        KozhinsLibrary_k.logger_k.SendToLoggerInfo("ItemsTag Cache Cleared!", ChatFormatting.YELLOW);
    }
}

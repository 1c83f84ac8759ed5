/*
 * Writes item tag caches to the cache file and loads them into ItemTagsCache_k. It then checks how
 * NameProcessor_k classes items from item tags, block tags, whole words of the id and the item's
 * class, and how the protection flags and a rarity limit reject items. The bundled file is read
 * once after start so tests can restore it. The time, namespace and dimension folder helpers are
 * checked too.
 */
package com.obdenix.kozhin_lib_k.functions_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.data_library_k.ItemTagsCache_k;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NameProcessorTest {

    static String bundled;

    @BeforeAll
    static void startGame() throws Exception {
        Game_k.start();
        bundled = Files.readString(Game_k.api("_item_tags_cache_v1.json"));
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
    }

    /**
     * Classification uses whatever the last load read, so every change to the file is followed by
     * load.
     */
    static void loadCache(String json) throws Exception {
        Files.writeString(Game_k.api("_item_tags_cache_v1.json"), json);
        ItemTagsCache_k.load();
    }

    @Test
    void bundledCacheClassifiesItems() throws Exception {
        loadCache(bundled);
        assertTrue(NameProcessor_k.isWeapon(item("iron_sword"), false, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isWeapon(item("bow"), false, false, Rarity.COMMON));
        assertFalse(NameProcessor_k.isWeapon(item("stick"), false, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isTools(item("shears"), false, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isArmor(item("iron_chestplate"), false, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isOre(item("coal_ore"), false, false, Rarity.COMMON));
        assertFalse(NameProcessor_k.isOre(item("diamond"), false, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isFood(item("bread"), false, false));
        assertFalse(NameProcessor_k.isFood(item("iron_sword"), false, false));
    }

    @Test
    void classTagBlockTagAndWholeWordsEachDecide() throws Exception {
        // Only some keys are present, and "not a tag!" sits beside a valid tag without stopping
        // c:gems from matching.
        loadCache("{\"weaponTags\": [\"c:gems\", \"not a tag!\"], \"weaponTags_clean\": [\"stick\", \"ron\"],"
                + " \"oreTags\": [\"minecraft:iron_ores\"], \"toolTags_clean\": [\"oak\"], \"foodTags\": [\"c:gems\"], \"armorTags_clean\": [\"x\"]}");
        assertTrue(NameProcessor_k.isWeapon(item("diamond"), false, false, Rarity.COMMON), "item tag");
        // The _clean lists match whole words of the id, so "stick" matches stick but "ron" does
        // not match inside iron_pickaxe.
        assertTrue(NameProcessor_k.isWeapon(item("stick"), false, false, Rarity.COMMON), "whole word");
        assertFalse(NameProcessor_k.isWeapon(item("iron_pickaxe"), false, false, Rarity.COMMON), "part of a word");
        // trident is in no list and still counts as a weapon by its class.
        assertTrue(NameProcessor_k.isWeapon(item("trident"), false, false, Rarity.COMMON), "class");
        // oreTags are also checked as block tags, so the iron_ore item matches
        // minecraft:iron_ores.
        assertTrue(NameProcessor_k.isOre(item("iron_ore"), false, false, Rarity.COMMON), "block tag");
        assertFalse(NameProcessor_k.isOre(item("coal_ore"), false, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isTools(item("oak_log"), false, false, Rarity.COMMON));
        // The food tag alone decides, even though diamond has no food component.
        assertTrue(NameProcessor_k.isFood(item("diamond"), true, true), "tag, no food component");
    }

    @Test
    void protectionNeedsBothFlagsAndRejectsRarityAtOrAboveTheLimit() throws Exception {
        loadCache(bundled);
        assertFalse(NameProcessor_k.isWeapon(item("trident"), true, true, Rarity.EPIC));
        // With both flags set, a rarity at or above the limit is refused: iron_sword is common, so
        // it passes a limit of UNCOMMON and fails COMMON.
        assertTrue(NameProcessor_k.isWeapon(item("iron_sword"), true, true, Rarity.UNCOMMON));
        assertFalse(NameProcessor_k.isWeapon(item("iron_sword"), true, true, Rarity.COMMON));
        // Either flag alone skips the rarity check.
        assertTrue(NameProcessor_k.isWeapon(item("trident"), true, false, Rarity.COMMON));
        assertTrue(NameProcessor_k.isWeapon(item("trident"), false, true, Rarity.COMMON));
        // isFood takes no rarity, yet golden_apple is refused with both flags while apple is kept.
        assertFalse(NameProcessor_k.isFood(item("golden_apple"), true, true));
        assertTrue(NameProcessor_k.isFood(item("golden_apple"), true, false));
        assertTrue(NameProcessor_k.isFood(item("apple"), true, true));
    }

    @Test
    void clearEmptiesTheCacheUntilItLoadsAgain() throws Exception {
        List<String> log = Game_k.captureLog();
        loadCache("{\"weaponTags\": [\"c:gems\"]}");
        // A file missing the other keys fails to load and leaves empty tags, as logged.
        assertTrue(log.contains("ERROR ItemTagsFile failed to load using empty tags, filters will fail."), log.toString());
        loadCache(bundled);
        assertTrue(log.contains("INFO ItemTagsFile successfully loaded."));
        ItemTagsCache_k.INSTANCE.clear();
        ItemTagsCache_k.INSTANCE.clear();
        assertNull(ItemTagsCache_k.INSTANCE.weaponTags);
        // After clear the lists are null and classifying throws until load runs again.
        assertThrows(NullPointerException.class, () -> NameProcessor_k.isOre(item("stone"), false, false, Rarity.COMMON));
        ItemTagsCache_k.load();
        assertTrue(NameProcessor_k.isOre(item("iron_ore"), false, false, Rarity.COMMON));
    }

    @Test
    void textHelpers() {
        // Negative gives 0s, under a second gives ms, and a zero minute part is left out while
        // seconds stay: 3725000 ms is 1h 2m 5s, 3600000 ms is 1h 0s.
        String[][] millis = {{"-5", "0s"}, {"0", "0s"}, {"999", "999ms"}, {"1500", "1s"}, {"60000", "1m 0s"}, {"3600000", "1h 0s"}, {"3725000", "1h 2m 5s"}};
        for (String[] c : millis) assertEquals(c[1], NameProcessor_k.formatTimeFromMillis(Long.parseLong(c[0])));
        assertEquals("1m 0s", NameProcessor_k.formatTimeFromTicks(1200));
        // One tick is 50 ms, so 1200 ticks are 60000 ms, shown as 1m 0s.
        assertEquals("50ms", NameProcessor_k.formatTimeFromTicks(1));
        assertEquals("0s", NameProcessor_k.formatTimeFromTicks(-1));
        // Integer.MAX_VALUE ticks are 107374182350 ms: 29826 hours and 582 s, shown as 9m 42s, so
        // the product does not overflow.
        assertEquals("29826h 9m 42s", NameProcessor_k.formatTimeFromTicks(Integer.MAX_VALUE));
        // Only the text before the first colon; with no colon, the whole string.
        assertEquals("a", NameProcessor_k.getNamespaceFromString("a:b:c"));
        assertEquals("plain", NameProcessor_k.getNamespaceFromString("plain"));
        // The three vanilla dimensions map to fixed folders, others to dimensions/namespace/path,
        // and an id with two colons to dimensions/unknown with the whole id.
        assertEquals(Path.of(""), NameProcessor_k.getDimensionFolderPath("minecraft:overworld"));
        assertEquals(Path.of("DIM-1"), NameProcessor_k.getDimensionFolderPath("minecraft:the_nether"));
        assertEquals(Path.of("DIM1"), NameProcessor_k.getDimensionFolderPath("minecraft:the_end"));
        assertEquals(Path.of("dimensions", "mymod", "deep"), NameProcessor_k.getDimensionFolderPath("mymod:deep"));
        assertEquals(Path.of("dimensions", "unknown", "a:b:c"), NameProcessor_k.getDimensionFolderPath("a:b:c"));
    }
}

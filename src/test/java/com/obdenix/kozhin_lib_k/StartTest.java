/*
 * Checks that the first start writes the default configs.json and a byte-for-byte copy of the
 * bundled item tags file, and that building KozhinsLibrary_k again loads the edited files instead
 * of overwriting them.
 */
package com.obdenix.kozhin_lib_k;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void firstStartWritesDefaultsAndTagsCopyAndSecondStartKeepsEdits() throws Exception {
        Game_k.start();
        Path configs = Game_k.api("configs.json");
        Path tags = Game_k.api("_item_tags_cache_v1.json");
        Gson gson = new Gson();
        // Both sides go through Gson, so only the values are compared, not the field order or
        // spacing of the written file.
        assertEquals(gson.toJson(new Config_k()), gson.toJson(gson.fromJson(Files.readString(configs), Config_k.class)));
        assertArrayEquals(StartTest.class.getResourceAsStream("/_item_tags_cache_v1.json").readAllBytes(), Files.readAllBytes(tags));

        Files.writeString(configs, Files.readString(configs).replace("\"APITitleButtonAdd\": 0", "\"APITitleButtonAdd\": 7"));
        Files.writeString(tags, "{\"armorTags_clean\": [\"custom\"]}");
        // Constructing the mod again reruns its startup load over the two edited files.
        new KozhinsLibrary_k();

        assertEquals(7, KozhinsLibrary_k.CONFIG.APITitleButtonAdd);
        assertEquals(7, gson.fromJson(Files.readString(configs), Config_k.class).APITitleButtonAdd);
        assertEquals("{\"armorTags_clean\": [\"custom\"]}", Files.readString(tags));
    }
}

/*
 * Uses CacheManager_k as a caller mod would. Configs are saved and loaded through the simple and
 * the complex paths. A missing file is written with the defaults, while a malformed or empty file
 * yields the defaults and keeps its text. extractFileInto copies a stream into a folder under
 * CONFIG_PATH once and logs each outcome.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Game_k;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CacheManagerTest {

    /** A caller mod's config, with a map whose keys are not strings. */
    static class CallerConfig {
        int volume = 5;
        String name = "default";
        /**
         * The keys are Pos records, not strings, so this map is only checked through the complex
         * save and load.
         */
        Map<Pos, String> marks = new HashMap<>();
    }

    record Pos(int x, int z) {
    }

    static Path folder;

    @BeforeAll
    static void startGame() throws Exception {
        Game_k.start();
        // Every file these tests write lives under CONFIG_PATH/caller_mod.
        folder = Files.createDirectories(CacheManager_k.CONFIG_PATH.resolve("caller_mod"));
    }

    @Test
    void simpleAndComplexConfigsRoundTrip() {
        CallerConfig config = new CallerConfig();
        config.volume = 9;
        config.name = "changed";
        CacheManager_k.saveSimpleConfig(folder.resolve("simple.json"), config, CallerConfig.class);
        CallerConfig simple = CacheManager_k.loadSimpleConfig(folder.resolve("simple.json"), CallerConfig.class, CallerConfig::new);
        assertEquals(9, simple.volume);
        assertEquals("changed", simple.name);

        config.marks.put(new Pos(3, -4), "home");
        CacheManager_k.saveComplexConfig(folder.resolve("complex.json"), config, CallerConfig.class);
        CallerConfig complex = CacheManager_k.loadComplexConfig(folder.resolve("complex.json"), CallerConfig.class, CallerConfig::new);
        // The key Pos(3, -4) must come back as an equal record.
        assertEquals(Map.of(new Pos(3, -4), "home"), complex.marks);
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndMalformedOneIsLeftAlone() throws Exception {
        Path missing = folder.resolve("missing.json");
        assertEquals(5, CacheManager_k.loadSimpleConfig(missing, CallerConfig.class, CallerConfig::new).volume);
        assertTrue(Files.readString(missing).contains("\"volume\": 5"));

        Path malformed = folder.resolve("malformed.json");
        // A JSON object cut off after its first value: loading falls back to CallerConfig::new and
        // the file keeps its broken text.
        Files.writeString(malformed, "{\"volume\": 7,");
        assertEquals(5, CacheManager_k.loadSimpleConfig(malformed, CallerConfig.class, CallerConfig::new).volume);
        assertEquals("{\"volume\": 7,", Files.readString(malformed));
        // The JSON is well formed but volume is a string; the complex path also returns the
        // defaults.
        Files.writeString(malformed, "{\"volume\": \"loud\"}");
        assertEquals(5, CacheManager_k.loadComplexConfig(malformed, CallerConfig.class, CallerConfig::new).volume);
        // Unlike a missing file, an empty file is not rewritten; the defaults are only returned.
        Files.writeString(malformed, "");
        assertEquals("default", CacheManager_k.loadSimpleConfig(malformed, CallerConfig.class, CallerConfig::new).name);
        assertEquals("", Files.readString(malformed));
    }

    @Test
    void extractFileIntoCopiesOnceAndNeverOverwrites() throws Exception {
        List<String> log = Game_k.captureLog();
        CacheManager_k.extractFileInto("data.json", "caller_mod/new/", new ByteArrayInputStream("first".getBytes(StandardCharsets.UTF_8)));
        // data.json already exists, so "second" is neither written nor logged.
        CacheManager_k.extractFileInto("data.json", "caller_mod/new/", new ByteArrayInputStream("second".getBytes(StandardCharsets.UTF_8)));
        assertEquals("first", Files.readString(folder.resolve("new/data.json")));
        // A null stream logs a warning and creates no file.
        CacheManager_k.extractFileInto("absent.json", "caller_mod/", null);
        assertTrue(Files.notExists(folder.resolve("absent.json")));
        assertEquals(List.of("INFO Created default {data.json} file.", "WARN Could not extract {absent.json} from JAR!"), log);
    }
}

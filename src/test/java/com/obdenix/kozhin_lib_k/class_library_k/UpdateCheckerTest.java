/*
 * Runs the update checker against a local HTTP server that serves one JSON file per mod id, with
 * the mod suffocation installed at 1.0.0. Each test joins a world, waits for the checker thread
 * and reads the chat in the next frame. A newer version gives a notice with a changelog and links
 * for up to five joins, and the count and version are saved to configs.json. Disabled checks and
 * missing or malformed files show nothing and count nothing.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.obdenix.kozhin_lib_k.Config_k;
import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UpdateCheckerTest {

    /**
     * Response bodies keyed by request path; a path with no entry gets 404.
     */
    static final Map<String, String> files = new ConcurrentHashMap<>();
    static HttpServer server;

    @BeforeAll
    static void startGameAndServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = files.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set before start so the checker requests its files under this server's /main/.
        System.setProperty("kozhin_lib_k.updateInfoUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/main/");
        Game_k.start("suffocation=1.0.0");
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @BeforeEach
    void freshConfig() {
        KozhinsLibrary_k.CONFIG = new Config_k();
        // Puts the installed version back to 1.0.0, since the version test changes it.
        ModList.get().add("suffocation", "1.0.0");
        files.clear();
    }

    static void serve(String latest) {
        // For the mod id suffocation the checker fetches /main/suffocation.json.
        files.put("/main/suffocation.json", "{\"latest_version\": \"" + latest + "\", \"mod_name\": \"Suffocation\","
                + " \"changelog\": [\"Fixed drowning\", \"New gas\"],"
                + " \"download_urls\": [\"https://www.curseforge.com/minecraft/mc-mods/suffocation\", \"https://modrinth.com/mod/suffocation\"]}");
    }

    /** Joins a world, waits for the checks to end, and lets the queued chat through. */
    static String join() throws Exception {
        Game_k.run("join");
        // The checks run on a thread named KozhinLib-Update-Checker; waiting up to 15 seconds for
        // it lets the result arrive before the tick.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("KozhinLib-Update-Checker")) thread.join(15000);
        }
        return Game_k.run("tick 1");
    }

    @Test
    void joiningShowsTheNoticeWithLinksAndSavesTheCount() throws Exception {
        serve("1.2.0");
        String frame = join();
        assertTrue(frame.contains("chat: §6[Suffocation] §fA new update is available! (1.2.0)"), frame);
        assertTrue(frame.contains("chat: §7Fixed drowning\nchat: §7New gas\n"), frame);
        assertTrue(frame.contains("{§e[CurseForge] -> https://www.curseforge.com/minecraft/mc-mods/suffocation} {§e[Modrinth] -> https://modrinth.com/mod/suffocation}"), frame);
        assertTrue(frame.contains("chat: §7(Warning 1 of 5)"), frame);
        Config_k saved = new Gson().fromJson(Files.readString(Game_k.api("configs.json")), Config_k.class);
        assertEquals("1.2.0", saved.notifiedVersionMap.get("suffocation"));
        assertEquals((byte) 1, saved.warningMap.get("suffocation"));
    }

    @Test
    void eachJoinCountsUpToFiveAndANewVersionStartsAgain() throws Exception {
        serve("1.2.0");
        for (int i = 1; i <= 5; i++) assertTrue(join().contains("(Warning " + i + " of 5)"));
        // The sixth join with the same latest version shows no chat.
        assertFalse(join().contains("chat:"));
        serve("1.3.0");
        // A different latest version restarts the count at 1.
        String frame = join();
        assertTrue(frame.contains("(1.3.0)") && frame.contains("(Warning 1 of 5)"), frame);
    }

    @Test
    void versionsCompareNumericallyPartByPart() throws Exception {
        // Each pair is installed then latest; 1.2.9 to 1.2.10 gives a notice because 9 < 10 as
        // numbers, while text order would put them the other way.
        String[][] shown = {{"1.2.9", "1.2.10"}, {"1.0.0", "1.0.1-beta"}, {"v1.4b", "1.5"}};
        // Equal versions such as 1.0 and 1.0.0, an older one, 1.3.0+build against 1.3.0-beta, and
        // the overlong 99999999999 all give no notice.
        String[][] notShown = {{"1.0", "1.0.0"}, {"1.2.10", "1.2.9"}, {"1.3.0+build", "1.3.0-beta"}, {"1.0.0", "99999999999"}};
        for (String[] pair : shown) {
            ModList.get().add("suffocation", pair[0]);
            serve(pair[1]);
            assertTrue(join().contains("new update is available! (" + pair[1] + ")"), pair[1]);
        }
        for (String[] pair : notShown) {
            ModList.get().add("suffocation", pair[0]);
            serve(pair[1]);
            assertFalse(join().contains("chat:"), pair[1]);
        }
    }

    @Test
    void switchesAndFailuresShowNothingAndBreakNothing() throws Exception {
        // The remote file itself turns the checker off with enable_update_checker false.
        files.put("/main/suffocation.json", "{\"latest_version\": \"1.2.0\", \"enable_update_checker\": false}");
        assertFalse(join().contains("chat:"));
        serve("1.2.0");
        KozhinsLibrary_k.CONFIG.disableModUpdateChecker = true;
        assertFalse(join().contains("chat:"));
        KozhinsLibrary_k.CONFIG.disableModUpdateChecker = false;
        files.clear();
        assertFalse(join().contains("chat:"));
        files.put("/main/suffocation.json", "{\"latest_version\": [1, 2");
        assertFalse(join().contains("chat:"));
        assertTrue(KozhinsLibrary_k.CONFIG.warningMap.isEmpty());
        serve("1.2.0");
        // The earlier failures used up no warnings, so the first real notice is still 1 of 5.
        assertTrue(join().contains("(Warning 1 of 5)"));
    }
}

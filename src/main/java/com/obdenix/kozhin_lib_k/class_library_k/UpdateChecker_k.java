/*
 * Checks on the client whether newer releases of a fixed list of mods exist, and announces them in
 * chat. On each login, onClientJoin calls checkForUpdates for every listed mod that is loaded.
 * Each check runs on its own background thread: it fetches <host><modId>.json, compares its
 * latest_version with the installed version through isNewer, and when the remote one is newer it
 * bumps a per-mod warning count in the shared KozhinsLibrary_k.CONFIG and saves it. The chat
 * output is handed back to the client thread, and notices stop once a version's count reaches
 * five.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.obdenix.kozhin_lib_k.Config_k;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = KozhinsLibrary_k.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class UpdateChecker_k {

    private static final List<String> MY_MOD_IDS = List.of(
            "serverworldmap_k", "musicontroller_k", "pageable_chests_k", "backup_manager_k",
            "dynamic_difficulty_k", "inventory_controller_k", "lootmodifier_k", "sanitydim_resync_k",
            "effortless_world", "suffocation"
    );

    // Your JSON Host
    private static final String UPDATE_INFO_URL = "https://mod-versions.example/main/";
    // The system property kozhin_lib_k.updateInfoUrl, read on every check, replaces the host
    // above, e.g. -Dkozhin_lib_k.updateInfoUrl=http://127.0.0.1:8000/ for a server on this machine.
    private static final String UPDATE_INFO_URL_PROPERTY = "kozhin_lib_k.updateInfoUrl";

//#events

    @SubscribeEvent
    public static void onClientJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Only loaded mods are checked, which is what lets checkForUpdates later call Optional.get
        // on the mod container without a guard.
        for (String modId : MY_MOD_IDS) {
            if (ModList.get().isLoaded(modId)) {
                checkForUpdates(modId);
            }
        }
    }

//#logic

    public static void checkForUpdates(String MOD_ID) {
        KozhinsLibrary_k.logger_k.SendToLoggerDebug("Running Mod Update Checker For: " + MOD_ID, ChatFormatting.YELLOW);

        // The opt-out is tested after the debug log, so the start of the check is still logged
        // when checking is disabled.
        if (KozhinsLibrary_k.CONFIG.disableModUpdateChecker) return;
        // The network call runs on a separate named thread so that login isn't blocked; the 5000
        // ms connect and read timeouts bound how long it can wait.
        new Thread(() -> {
            try {
                URL url = new URL(System.getProperty(UPDATE_INFO_URL_PROPERTY, UPDATE_INFO_URL) + MOD_ID + ".json");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);

                // Any status other than 200 logs the code and ends the check, leaving the stored
                // counters untouched.
                if (conn.getResponseCode() != 200) {
                    KozhinsLibrary_k.logger_k.SendToLoggerDebug("Update check failed. Server returned: " + conn.getResponseCode(), ChatFormatting.YELLOW);
                    return;
                }

                JsonObject json;
                try (InputStreamReader isr = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8);
                     JsonReader jsonReader = new JsonReader(isr)) {
                    // Lenient mode accepts slightly malformed JSON; a top-level value that isn't
                    // an object still throws from getAsJsonObject and is caught below.
                    jsonReader.setLenient(true);
                    json = JsonParser.parseReader(jsonReader).getAsJsonObject();
                }

                // A remote false here silences the notice without logging, while a missing key
                // means the check goes ahead.
                if (json.has("enable_update_checker") && !json.get("enable_update_checker").getAsBoolean()) return;

                String latestVersion = json.has("latest_version") ? json.get("latest_version").getAsString() : null;

                if (latestVersion != null) {
                    // If the mod is not installed, Optional.get throws, and the outer catch logs
                    // that as a failed check.
                    String currentVersion = ModList.get().getModContainerById(MOD_ID).get().getModInfo().getVersion().toString();
                    KozhinsLibrary_k.logger_k.SendToLoggerDebug("Downloaded Version: " + currentVersion + " | Latest Version: " + latestVersion, ChatFormatting.YELLOW);

                    if (isNewer(currentVersion, latestVersion)) {

                        // These defaults ensure both maps hold the mod before the get calls below.
                        // When the advertised version differs from the one last recorded, the
                        // warning count restarts at zero.
                        KozhinsLibrary_k.CONFIG.notifiedVersionMap.putIfAbsent(MOD_ID, "");
                        KozhinsLibrary_k.CONFIG.warningMap.putIfAbsent(MOD_ID, (byte)0);
                        String savedVersion = KozhinsLibrary_k.CONFIG.notifiedVersionMap.get(MOD_ID);
                        if (!savedVersion.equals(latestVersion)){
                            KozhinsLibrary_k.CONFIG.notifiedVersionMap.put(MOD_ID, latestVersion);
                            KozhinsLibrary_k.CONFIG.warningMap.put(MOD_ID, (byte)0);
                        }

                        byte currentWarnings = KozhinsLibrary_k.CONFIG.warningMap.get(MOD_ID);
                        // Example: a stored count of 4 becomes 5 and is shown as "Warning 5 of 5";
                        // on the next login the check returns here, until latest_version changes.
                        if (currentWarnings >= 5) return;
                        KozhinsLibrary_k.CONFIG.warningMap.replace(MOD_ID, (byte)(currentWarnings+1));

                        // The raised count is saved before anything is shown, so it survives
                        // restarts even if the player never sees the message.
                        CacheManager_k.saveSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("KozhinAPI/configs.json"), KozhinsLibrary_k.CONFIG, Config_k.class);

                        List<String> downloadUrls = new ArrayList<>();
                        if (json.has("download_urls") && json.get("download_urls").isJsonArray()) {
                            for (JsonElement el : json.getAsJsonArray("download_urls")) downloadUrls.add(el.getAsString());
                        }

                        List<String> changelog = new ArrayList<>();
                        if (json.has("changelog") && json.get("changelog").isJsonArray()) {
                            for (JsonElement el : json.getAsJsonArray("changelog")) {
                                changelog.add(el.getAsString());
                            }
                        }

                        // An absent or empty mod_name falls back to the mod id in the chat prefix.
                        String mod_name = json.has("mod_name") && !json.get("mod_name").getAsString().isEmpty()?
                                json.get("mod_name").getAsString() : MOD_ID;

                        // Chat must be written on the client thread. The player can be null if the
                        // connection ended before this runs, and the message is then dropped while
                        // its count stays spent.
                        Minecraft.getInstance().execute(() -> {
                            if (Minecraft.getInstance().player != null) {

                                Minecraft.getInstance().player.displayClientMessage(Component.literal("§6[" + mod_name + "] §fA new update is available! (" + latestVersion + ") "), false);

                                for (String line : changelog) {
                                    Minecraft.getInstance().player.displayClientMessage(Component.literal("§7" + line), false);
                                }

                                MutableComponent message = Component.literal("§6[Downloads] §fare available at : ");

                                for (String linkUrl : downloadUrls) {
                                    // The label is picked by substring, so any URL containing
                                    // neither name is shown as "Download".
                                    String siteName = linkUrl.contains("curseforge") ? "CurseForge" : (linkUrl.contains("modrinth") ? "Modrinth" : "Download");
                                    Component linkComponent = Component.literal("§e[" + siteName + "]")
                                            .setStyle(Style.EMPTY.withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, linkUrl)));

                                    message.append(linkComponent).append(" ");
                                }
                                Minecraft.getInstance().player.displayClientMessage(message, false);
                                // The count is read again at display time, so it shows the value
                                // saved above.
                                Minecraft.getInstance().player.displayClientMessage(Component.literal("§7(Warning " + KozhinsLibrary_k.CONFIG.warningMap.get(MOD_ID) + " of 5)"), false);
                            }
                        });
                    }
                }
                KozhinsLibrary_k.logger_k.SendToLoggerDebug("Done Checking Mod Version For: " + MOD_ID, ChatFormatting.YELLOW);
            } catch (Exception e) {
                // Network errors, timeouts, malformed JSON and wrong value types all end here; the
                // stack trace is printed only when isDebugLocal is set.
                KozhinsLibrary_k.logger_k.SendToLoggerInfo("Failed to check for updates: ", ChatFormatting.YELLOW);
                if (KozhinsLibrary_k.CONFIG.isDebugLocal){
                    e.printStackTrace();
                }
            }
        }, "KozhinLib-Update-Checker").start();
    }

    /**
     * Compares only the numeric core of each version. Anything after the first - or + is dropped,
     * and every character that is not a digit or dot is removed. Missing or empty parts count as
     * 0. Example: "1.2.3-beta" against "1.10" gives [1,2,3] and [1,10], and 10 > 2 at index 1
     * returns true. "1.2" against "1.2.0" is equal and returns false, as does any part too large
     * for an int.
     */
    private static boolean isNewer(String current, String latest) {
        try {
            String currentBase = current.split("[-+]")[0];
            String latestBase = latest.split("[-+]")[0];

            currentBase = currentBase.replaceAll("[^0-9.]", "");
            latestBase = latestBase.replaceAll("[^0-9.]", "");

            String[] cParts = currentBase.split("\\.");
            String[] lParts = latestBase.split("\\.");

            int length = Math.max(cParts.length, lParts.length);
            for (int i = 0; i < length; i++) {
                int c = i < cParts.length && !cParts[i].isEmpty() ? Integer.parseInt(cParts[i]) : 0;
                int l = i < lParts.length && !lParts[i].isEmpty() ? Integer.parseInt(lParts[i]) : 0;

                if (l > c) return true;
                if (c > l) return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Checks the library's settings screen, opened from the title-screen button: rows edit the live
 * config, Esc writes the configs and returns, scroll and tab choice are kept, and a tab whose
 * factory gives null opens empty. The configs are static and shared by all four tests. Later
 * clicks therefore add APITitleButtonAdd to follow the button, and each test ends with Esc.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.obdenix.backup_manager_k.BackupManagerMain;
import com.obdenix.kozhin_lib_k.Config_k;
import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.suffocation.Suffocation;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    @BeforeAll
    static void startGame() throws Exception {
        // Only backup_manager_k is named here; the tabs test expects that mod's tab to show and
        // the Infinite Chests tab not to.
        Game_k.start("backup_manager_k=1.0.0");
    }

    @Test
    void rowsEditTheLiveConfigAndEscSavesAndReturns() throws Exception {
        // The title-screen button starts at y 90 (78 after the −12 set below), so y 97 hits it
        // only while the offset is still zero.
        String frame = Game_k.run("click 387 97");
        Game_k.run("click " + Game_k.at(frame.substring(frame.indexOf("\"Print Debug Messages\"")), "Button", ""));
        // The typed x never reaches the config, which ends at −12.
        Game_k.run("click " + Game_k.at(frame.substring(frame.indexOf("\"Title Screen Button Y Offset\"")), "EditBox", ""), "key 259", "type -x12");
        assertTrue(KozhinsLibrary_k.CONFIG.isDebugLocal);
        assertEquals(-12, KozhinsLibrary_k.CONFIG.APITitleButtonAdd);

        frame = Game_k.run("scroll 200 150 -2");
        assertTrue(frame.contains("text 65,72 102x9 \"API Only Settings\""), frame);
        int saves = BackupManagerMain.CONFIG.saves;
        frame = Game_k.run("key 256");

        // After Esc (GLFW key 256) the button sits 12 px higher, at 78, and both JSON files are
        // written; the two wheel notches saved a scroll of 20.
        assertTrue(frame.startsWith("[TitleScreen") && frame.contains("BorderedImageButton 380,78 15x15"), frame);
        Config_k saved = new Gson().fromJson(Files.readString(Game_k.api("configs.json")), Config_k.class);
        assertTrue(saved.isDebugLocal);
        assertEquals(-12, saved.APITitleButtonAdd);
        ScreenData_k cache = new Gson().fromJson(Files.readString(Game_k.api("ScreenCache.json")), ScreenData_k.class);
        assertEquals(20.0, cache.scroll_data[0]);
        // The Suffocation logger's debug flag follows Print Debug Messages, and the backup mod's
        // config is saved exactly once.
        assertTrue(Suffocation.LOGGER.isDebug);
        assertEquals(saves + 1, BackupManagerMain.CONFIG.saves);

        // Opened again, the screen starts where it was left.
        assertTrue(Game_k.run("click 387 85").contains("text 65,72 102x9 \"API Only Settings\""));
        Game_k.run("key 256");
    }

    @Test
    void scrollBarJumpsToTheClickAndWheelStopsAtTheEnds() throws Exception {
        String frame = Game_k.run("click 387 " + (97 + KozhinsLibrary_k.CONFIG.APITitleButtonAdd));
        // The track runs 156 px from y 54, so it ends at 210.
        assertTrue(frame.contains("fill 384,54 6x156 #80000000"), frame);
        // The bar's column, below the sub-screen's 49 px offset: the bottom of the track is the end.
        frame = Game_k.run("click 386 230");
        assertFalse(frame.contains("\"API Only Settings\""));
        // The 43 px thumb at 167 reaches 167 + 43 = 210, the track's bottom, so the view is at its
        // end.
        assertTrue(frame.contains("fill 384,167 6x43 #80FFFFFF"), frame);
        assertTrue(Game_k.run("scroll 200 150 -100").contains("fill 384,167 6x43 #80FFFFFF"));
        assertTrue(Game_k.run("scroll 200 150 100").contains("fill 384,54 6x43 #80FFFFFF"));
        Game_k.run("key 256");
    }

    @Test
    void loadedModsTabShowsAndOpensAndTheChosenTabIsKept() throws Exception {
        String frame = Game_k.run("click 387 " + (97 + KozhinsLibrary_k.CONFIG.APITitleButtonAdd));
        assertFalse(frame.contains("Infinite Chests"));
        frame = Game_k.run("click " + Game_k.at(frame, "Button", "\"Backup Manager\""));
        assertTrue(frame.contains("Backup Manager Settings"), frame);
        // split with −1 keeps trailing empty pieces, so the piece count minus one is how often the
        // quoted name occurs: twice.
        assertEquals(2, frame.split("\"Backup Manager\"", -1).length - 1, frame);
        Game_k.run("key 256");
        frame = Game_k.run("click 387 " + (97 + KozhinsLibrary_k.CONFIG.APITitleButtonAdd));
        assertTrue(frame.contains("Backup Manager Settings"));
        // Because the chosen tab is kept, selecting General again leaves the next test starting on
        // it.
        Game_k.run("click " + Game_k.at(frame, "Button", "\"General\""), "key 256");
    }

    @Test
    void aTabWhoseScreenCannotBeBuiltOpensEmpty() throws Exception {
        // An optional mod's tab factory returns null when its screen cannot be constructed.
        Minecraft.getInstance().setScreen(new TabsScreen_k(new TitleScreen(), "Settings") {
            @Override
            protected void onTabsAdded() {
                super.onTabsAdded();
                tabs.add(new Tab(Component.literal("Broken"), p -> null));
            }
        });
        String frame = Game_k.run("click " + Game_k.at(Game_k.run(), "Button", "\"Broken\""));
        // The selected Broken tab's button is inactive, yet the General rows are gone.
        assertTrue(frame.contains("\"Broken\" inactive") && !frame.contains("\"Print Debug Messages\""), frame);
        frame = Game_k.run("click " + Game_k.at(frame, "Button", "\"General\""), "key 256");
        assertTrue(frame.startsWith("[TitleScreen"), frame);
    }
}

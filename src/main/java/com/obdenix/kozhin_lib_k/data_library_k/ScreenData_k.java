/*
 * Keeps per-screen UI state: the selected tab, a fixed tab row position and scroll offsets indexed
 * by Enums_k.Scroll codes. It is saved to and loaded from a JSON cache file through
 * CacheManager_k.
 */
package com.obdenix.kozhin_lib_k.data_library_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import net.minecraft.ChatFormatting;

public class ScreenData_k {

//#Data

    public int selectedTab = 0;
    /**
     * Set to 49 in the constructor and final, so it is not meant to change at runtime.
     */
    public final int tabs_y;
    public double[] scroll_data;

//#Constructor

    public ScreenData_k(){
        tabs_y = 49;
        // Sized for one entry, so only the general code (0) is a valid index; the other Scroll
        // codes would be out of bounds.
        scroll_data = new double[1];
        scroll_data[Enums_k.Scroll.general.get()] = 0;
    }

//#save

    public void saveConfigs() {
        CacheManager_k.saveSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("KozhinAPI/ScreenCache.json"), this, ScreenData_k.class);
    }

//#load

    public static ScreenData_k loadConfigs() {
        try {
            return CacheManager_k.loadSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("KozhinAPI/ScreenCache.json"), ScreenData_k.class, ScreenData_k::new);
        }catch (ClassCastException e) {
            KozhinsLibrary_k.logger_k.SendToLoggerDebug("failed to get screen-cache", ChatFormatting.RED);
            return new ScreenData_k();
        }
    }
}

/*
 * Mod entry point. The constructor ensures the KozhinAPI folder exists under the config directory,
 * loads configs.json into the shared CONFIG, and passes its local log flags to logger_k. It then
 * registers the client-only screen and reload listeners and copies the bundled item-tag cache file
 * out if absent. Loading must come before setFlags, and because logger_k's flags start false,
 * debug messages from the load itself are not printed.
 */
package com.obdenix.kozhin_lib_k;

import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;
import com.obdenix.kozhin_lib_k.class_library_k.Logger_k;
import com.obdenix.kozhin_lib_k.class_library_k.MinecraftDataProcessor_k;

import java.nio.file.Files;

import net.minecraft.ChatFormatting;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(KozhinsLibrary_k.MOD_ID)
public class KozhinsLibrary_k {


    public static final String MOD_ID = "kozhin_lib_k";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public static final Logger_k logger_k = new Logger_k();

    /**
     * Replaced by the loaded config in the constructor; until then this initial instance only
     * serves Logger_k's global-flag checks.
     */
    public static Config_k CONFIG = new Config_k();

    public KozhinsLibrary_k() {



        var KozhinKPath = CacheManager_k.CONFIG_PATH.resolve("KozhinAPI");

        if(!Files.exists(KozhinKPath)){

            KozhinKPath.toFile().mkdir();

        }


        
        CONFIG = CacheManager_k.loadSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("KozhinAPI/configs.json"), Config_k.class, Config_k::new);


        logger_k.setFlags( CONFIG.isDebugLocal ,CONFIG.isInfoLocal, "");



        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.addListener(MinecraftDataProcessor_k::onScreenInit);
            FMLJavaModLoadingContext.get().getModEventBus().addListener(MinecraftDataProcessor_k::onResourceReload);
        });
        logger_k.SendToLoggerDebug("kozhin_lib_k is set!", ChatFormatting.WHITE);


        CacheManager_k.extractFileInto("_item_tags_cache_v1.json", "KozhinAPI/", KozhinsLibrary_k.class.getResourceAsStream("/_item_tags_cache_v1.json"));


    }




}

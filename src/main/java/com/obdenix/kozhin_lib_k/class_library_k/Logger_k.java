/*
 * Gates log messages twice: first on the global flags read from KozhinsLibrary_k.CONFIG at each
 * call, then on this instance's flags from setFlags. Messages that pass both checks go to the
 * shared log4j logger. Both instance flags start false, so nothing prints before setFlags.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.NotNull;

public class Logger_k {
    boolean isDebug    = false;
    boolean isInfo    = false;

    String prefix = "";

    public void SendToLoggerInfo(String ms, @NotNull ChatFormatting style) {

        if (!KozhinsLibrary_k.CONFIG.isInfoGlobal)
            return;
        if(!isInfo){
            return;
        }
        print(ms,style);

    }
    public void SendToLoggerDebug(String ms, @NotNull ChatFormatting style) {
        if (!KozhinsLibrary_k.CONFIG.isDebugGlobal)
            return;
        if(!isDebug){
            return;
        }
        print(ms,style);


    }

    public void setFlags(boolean isDebug, boolean isInfo, String MOD_ID){
        this.isDebug = isDebug;
        this.isInfo = isInfo;
        // An empty MOD_ID keeps the empty prefix, as with the library's own logger.
        if(!MOD_ID.isEmpty()){
            this.prefix=" - [" + MOD_ID +"] - :";
        }

    }

    /**
     * RED maps to error, YELLOW to warn and WHITE to info; any other style is dropped silently.
     */
    private void print(String ms, @NotNull ChatFormatting style) {
        if(style.equals(ChatFormatting.RED)){

            KozhinsLibrary_k.LOGGER.error("{}{}",this.prefix,ms);

        }else if(style.equals(ChatFormatting.YELLOW)) {

            KozhinsLibrary_k.LOGGER.warn("{}{}",this.prefix,ms);

        }else if(style.equals(ChatFormatting.WHITE)) {

            KozhinsLibrary_k.LOGGER.info("{}{}",this.prefix,ms);

        }

    }
}

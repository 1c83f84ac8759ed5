/*
 * Checks how Logger_k filters lines by its own two flags and by the global isDebugGlobal switch,
 * and how it maps colours to log levels. Also checks how FieldAccessor_k finds a field by type
 * name and by position.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obdenix.kozhin_lib_k.Config_k;
import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.functions_k.FieldAccessor_k;

import java.util.List;

import net.minecraft.ChatFormatting;


import org.junit.jupiter.api.Test;

/** A caller mod's own logger, and field lookup. */
class LoggerTest {

    @Test
    void linesPrintBehindThePrefixWhenOwnAndGlobalFlagsAreOn() {
        List<String> log = Game_k.captureLog();
        // A fresh Config_k leaves isDebugGlobal on, so only the logger's own flags decide until
        // that switch is turned off.
        KozhinsLibrary_k.CONFIG = new Config_k();
        Logger_k logger = new Logger_k();
        // Nothing is printed before setFlags.
        logger.SendToLoggerInfo("before flags", ChatFormatting.WHITE);
        logger.setFlags(true, true, "caller_mod");
        logger.SendToLoggerInfo("info", ChatFormatting.WHITE);
        logger.SendToLoggerDebug("debug", ChatFormatting.YELLOW);
        // RED sends an info line out at ERROR level, and the GOLD line is dropped.
        logger.SendToLoggerInfo("error", ChatFormatting.RED);
        logger.SendToLoggerInfo("dropped", ChatFormatting.GOLD);
        // The first flag keeps debug on and the second turns info off; the empty name leaves the
        // caller_mod prefix in place.
        logger.setFlags(true, false, "");
        logger.SendToLoggerInfo("info off", ChatFormatting.WHITE);
        logger.SendToLoggerDebug("prefix kept", ChatFormatting.WHITE);
        KozhinsLibrary_k.CONFIG.isDebugGlobal = false;
        // With isDebugGlobal false, debug lines are dropped even though the logger's own debug
        // flag is on.
        logger.SendToLoggerDebug("global off", ChatFormatting.WHITE);
        assertEquals(List.of("INFO  - [caller_mod] - :info", "WARN  - [caller_mod] - :debug", "ERROR  - [caller_mod] - :error",
                "INFO  - [caller_mod] - :prefix kept"), log);
    }

    static class Holder {
        int first;
        String text;
        int second;
    }

    @Test
    void fieldLookupByTypeNameAndPosition() throws Exception {
        assertEquals("first", FieldAccessor_k.getField(Holder.class, "int").getName());
        // The position counts fields of that type from 1 in declaration order, so 2 is the second
        // int, and 0 or 3 throw.
        assertEquals("second", FieldAccessor_k.getField(Holder.class, "int", 2).getName());
        assertEquals("text", FieldAccessor_k.getField(Holder.class, "String", 1).getName());
        assertThrows(NoSuchFieldException.class, () -> FieldAccessor_k.getField(Holder.class, "long"));
        assertThrows(NoSuchFieldException.class, () -> FieldAccessor_k.getField(Holder.class, "int", 3));
        assertThrows(NoSuchFieldException.class, () -> FieldAccessor_k.getField(Holder.class, "int", 0));
    }
}

/*
 * Finds a declared field of a class by the simple name of its type, returning either the first
 * match or the nth match, and logs a red debug message before throwing NoSuchFieldException when
 * nothing fits.
 */
package com.obdenix.kozhin_lib_k.functions_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;

import java.lang.reflect.Field;

import net.minecraft.ChatFormatting;

public class FieldAccessor_k {
    public static Field getField(Class<?> clazz, String type) throws NoSuchFieldException{
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getType().getSimpleName().equals(type)) {
                return field;
            }
        }
        KozhinsLibrary_k.logger_k.SendToLoggerDebug("Class: " + clazz.getSimpleName() + " | Field: " + type, ChatFormatting.RED);
        throw new NoSuchFieldException();
    }
    /**
     * @param pos = 1 - first, 2 - second, etc
     * */
    public static Field getField(Class<?> clazz, String type, int pos) throws NoSuchFieldException{
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getType().getSimpleName().equals(type)) {
                // Each matching field counts pos down by one, so pos 2 skips the first match and
                // returns the second. A pos of zero or below never reaches 1 and ends in the
                // exception.
                if(pos==1){return field;}else {pos--;}
            }
        }
        KozhinsLibrary_k.logger_k.SendToLoggerDebug("Class: " + clazz.getSimpleName() + " | Field: " + type, ChatFormatting.RED);
        throw new NoSuchFieldException();
    }
}

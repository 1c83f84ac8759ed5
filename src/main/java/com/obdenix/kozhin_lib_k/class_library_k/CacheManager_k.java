/*
 * Reads and writes JSON config objects with Gson under the loader's config directory, and copies
 * bundled resources there. The public load methods pick plain or complex-map-key Gson and go
 * through loadConfig, which calls load and falls back to a fresh default on any exception. load
 * writes the default to disk when the file is missing or unreadable. A file must be loaded with
 * the same mode it was saved with, since complex map keys change the JSON layout.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.loading.FMLPaths;

public class CacheManager_k {

    public static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get();


    /**
     * defaultSupplier may be called up to twice: once for the object handed to load, and again if
     * that result is null or an exception is caught.
     */
    private static  <T> T loadConfig( Path path, Class<T> configClass, Supplier<T> defaultSupplier, boolean isComplex) {
        try {
            Object loadedObject;
            if(isComplex){

                loadedObject  = load( path , configClass  , defaultSupplier.get(),
                        new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create()
                        , true);


            }else {

                loadedObject  = load( path , configClass  , defaultSupplier.get(),
                        new GsonBuilder().setPrettyPrinting().create()
                        , false);

            }

            // load returns its default argument rather than null, so null here only arises when
            // the supplier itself produced null.
            return loadedObject != null ? configClass.cast(loadedObject) : defaultSupplier.get();
        } catch (Exception e) {
            KozhinsLibrary_k.logger_k.SendToLoggerDebug("Failed to load " + path.getFileName() + ". Using default. Exception: " + e, ChatFormatting.RED);
            return defaultSupplier.get();
        }
    }

    /**
     * Returns the parsed object, or ob when the file is missing, unreadable or parses to null (for
     * example an empty file). Only the missing-file and IOException cases rewrite the file with
     * ob. A JSON syntax error is a runtime exception, not an IOException, so it escapes to
     * loadConfig's catch and the existing file stays on disk.
     */
    private static Object load(Path path, java.lang.reflect.Type type, Object ob , Gson GSON , boolean isComplex){

        if (Files.exists(path)) {
            try (FileReader reader = new FileReader(path.toFile())) {

                var data = GSON.fromJson(reader, type);
                if (data != null) {
                    KozhinsLibrary_k.logger_k.SendToLoggerDebug("Config loaded successfully from " + path, ChatFormatting.WHITE);
                    return data;
                }
            } catch (IOException e) {
                KozhinsLibrary_k.logger_k.SendToLoggerDebug("Failed to load config file! - " + e, ChatFormatting.WHITE);
                path.toFile().delete();
                if (isComplex) {
                    saveComplexConfig(path, ob, type);
                } else {
                    saveSimpleConfig(path, ob, type);
                }
            }
        } else {
            KozhinsLibrary_k.logger_k.SendToLoggerDebug("No config file found. Creating default config at " + path, ChatFormatting.WHITE);
            if (isComplex) {
                saveComplexConfig(path, ob, type);
            } else {
                saveSimpleConfig(path, ob, type);
            }
        }
        return ob;

    }

    /**
     * FileWriter creates or truncates the file but not its parent folders. Any IOException is
     * logged and swallowed, so callers never see a save failure.
     */
    private static void save(Path file, Object data, Type type, Gson GSON) {
        try {
            try (FileWriter writer = new FileWriter(file.toFile())) {
                GSON.toJson(data, type, writer);
            }
            KozhinsLibrary_k.logger_k.SendToLoggerDebug("Config saved successfully to " + file, ChatFormatting.WHITE);
        } catch (IOException e) {
            KozhinsLibrary_k.logger_k.SendToLoggerDebug("Failed to save config file! - " + e, ChatFormatting.RED);
        }
    }

    public static void saveSimpleConfig(Path fileName, Object data, Type type) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        save(fileName,data,type,gson);
    }

    public static void saveComplexConfig(Path fileName, Object data, Type type) {
        // Complex map key serialisation writes maps whose keys are not plain strings as arrays of
        // key/value pairs, which only a Gson with the same setting reads back.
        Gson gson = new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create();
        save(fileName,data,type,gson);
    }


    public static <T> T loadComplexConfig(Path path, Class<T> configClass, Supplier<T> defaultSupplier) {
        return loadConfig( path, configClass, defaultSupplier,true);
    }

    public static <T> T loadSimpleConfig(Path path, Class<T> configClass, Supplier<T> defaultSupplier) {
        return loadConfig( path, configClass, defaultSupplier,false);
    }



    /**
     * Copies the resource stream to the target only when no file is there yet, so an existing
     * file, edited or not, is kept. A null stream or a copy failure is logged as a warning instead
     * of thrown.
     */
    public static void extractFileInto(String FileName, String pathInConfig, InputStream ResourceAsStream) {
        Path targetDir = CONFIG_PATH.resolve(pathInConfig);
        Path targetFile = targetDir.resolve(FileName);
        if (Files.notExists(targetFile)) {
            try {
                Files.createDirectories(targetDir);

                try (InputStream stream = ResourceAsStream) {
                    if (stream != null) {
                        Files.copy(stream, targetFile);
                        KozhinsLibrary_k.logger_k.SendToLoggerInfo("Created default {" + FileName + "} file.", ChatFormatting.WHITE);
                    } else {
                        throw new RuntimeException("Could not find " + FileName + " in JAR!");
                    }
                }
            } catch (Exception e) {
                KozhinsLibrary_k.logger_k.SendToLoggerInfo("Could not extract {" + FileName + "} from JAR!", ChatFormatting.YELLOW);
            }
        }
    }

}

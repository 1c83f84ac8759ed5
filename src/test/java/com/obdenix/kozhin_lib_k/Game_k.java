package com.obdenix.kozhin_lib_k;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game with this mod's classes, as the launcher does, once per test JVM (the
 * config folder is fixed when CacheManager_k loads), and plays a player's commands.
 */
public class Game_k {
    public static Path gameDir;

    public static String start(String... otherMods) throws Exception {
        gameDir = Files.createTempDirectory("kozhin_game");
        return Main.start(gameDir, Path.of("target/classes"), Game_k.class.getClassLoader(), List.of(otherMods));
    }

    /** Runs the commands and returns the frame printed after the last. */
    public static String run(String... commands) throws Exception {
        String frame = "";
        for (String command : commands) frame = Main.command(command);
        return frame;
    }

    /** The centre of the first widget line that matches, as "X Y". */
    public static String at(String frame, String widget) {
        Matcher m = Pattern.compile("(-?\\d+),(-?\\d+) (\\d+)x(\\d+) " + widget).matcher(frame);
        if (!m.find()) throw new AssertionError("no " + widget + " in\n" + frame);
        return (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2) + " " + (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2);
    }

    public static Path api(String file) {
        return gameDir.resolve("config/KozhinAPI").resolve(file);
    }
}

package com.obdenix.kozhin_lib_k;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/**
 * Starts the stand-in game with this mod's classes, as the launcher does, once per test JVM (the
 * config folder is fixed when CacheManager_k loads), and plays a player's commands.
 */
public class Game_k {
    public static final Path gameDir = newGameDir();

    private static Path newGameDir() {
        try {
            return Files.createTempDirectory("kozhin_game");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String start(String... otherMods) throws Exception {
        return Main.start(gameDir, Path.of("target/classes"), Game_k.class.getClassLoader(), List.of(otherMods));
    }

    /** Runs the commands and returns the frame printed after the last (with none, the frame now). */
    public static String run(String... commands) throws Exception {
        String frame = commands.length == 0 ? Main.frame() : "";
        for (String command : commands) frame = Main.command(command);
        return frame;
    }

    /** The centre, as "X Y", of the first widget of that kind whose line holds the text. */
    public static String at(String frame, String kind, String text) {
        Matcher m = Pattern.compile("(?m)^\\s+" + kind + " (-?\\d+),(-?\\d+) (\\d+)x(\\d+)(.*)$").matcher(frame);
        while (m.find()) {
            if (m.group(5).contains(text)) {
                return (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2) + " " + (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2);
            }
        }
        throw new AssertionError("no " + kind + " " + text + " in\n" + frame);
    }

    /** Records what is logged, as "LEVEL message". */
    public static List<String> captureLog() {
        List<String> lines = new java.util.concurrent.CopyOnWriteArrayList<>();
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Appender appender = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        context.getConfiguration().getRootLogger().addAppender(appender, null, null);
        context.updateLoggers();
        return lines;
    }

    public static Path api(String file) {
        return gameDir.resolve("config/KozhinAPI").resolve(file);
    }
}

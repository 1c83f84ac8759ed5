/*
 * Drives a ScreenBuilder_k subclass that has one row of each kind, and checks both the drawn frame
 * and the fields behind the rows. The game starts once per class, but each test gets a fresh
 * CallerSettings from open(). edit() finds a row by its quoted label in the frame text, clicks
 * that row's widget and, for a box, retypes it. Assertions read positions such as "Button 234,58
 * 96x20" from the text Game_k.run returns.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenBuilderTest {

    /** A caller mod's settings screen with a row of each kind. */
    static class CallerSettings extends ScreenBuilder_k {
        boolean flag;
        int number = 3;
        long big = 5;
        float decimal = 1.5f;
        double precise = 2.25;
        Rarity rarity = Rarity.COMMON;
        float volume = 0.5f;
        int presses;

        CallerSettings() {
            super(Component.literal("Caller Settings"), new TitleScreen(), new ScreenData_k());
        }

        @Override
        protected void rebuildWidgets() {
            resetUI();
            // The row order fixes each row's y, 22 px apart: Flag's button at 234,58, Decimal's
            // box at 234,124 and the Volume slider at 234,190, so inserting or moving a row shifts
            // every coordinate the tests look for.
            addTitleMessage("Section");
            addInfoMessage(Component.literal("A long explanation that does not fit on one line of the entry width."));
            buildBooleanRow("Flag", () -> flag, v -> flag = v, null);
            buildIntRow("Number", () -> number, v -> number = v, null);
            buildLongRow("Big", () -> big, v -> big = v, null);
            buildFloatRow("Decimal", () -> decimal, v -> decimal = v, null);
            buildDoubleRow("Precise", () -> precise, v -> precise = v, null);
            // The % 4 wraps after the fourth Rarity back to the first, so COMMON (ordinal 0) steps
            // to UNCOMMON (1).
            buildCycleButtonRow("Rarity", () -> rarity, v -> rarity = v, v -> Rarity.values()[(v.ordinal() + 1) % 4], Enum::name, Component.literal("Cycles"));
            buildFloatSliderRow("Volume", () -> volume, v -> volume = v);
            buildButton("Action", "Press", b -> presses++, Component.literal("Presses"));
            addSpace();
            // The scroll limits checked in wheelAndBarScrollOnlyWithinTheContent come from the
            // contentHeight this leaves, so changing this sum moves them.
            contentHeight += yPos - (5 - (int) data.scroll_data[scroll_index]);
        }
    }

    CallerSettings screen;

    @BeforeAll
    static void startGame() throws Exception {
        Game_k.start();
    }

    @BeforeEach
    void open() {
        screen = new CallerSettings();
        Minecraft.getInstance().setScreen(screen);
    }

    /** Clicks the row's widget and, for a box, replaces its text by typing. */
    static String edit(String label, String kind, String text) throws Exception {
        String frame = Game_k.run();
        // Only the frame from the quoted label onward is passed to Game_k.at, so the widget looked
        // up belongs to that row and not to an earlier one.
        Game_k.run("click " + Game_k.at(frame.substring(frame.indexOf("\"" + label + "\"")), kind, ""));
        if (text == null) return Game_k.run();
        // Key 259 is GLFW's backspace; twelve presses are more than the longest text these tests
        // leave in a box, such as 9876543210.
        for (int i = 0; i < 12; i++) Game_k.run("key 259");
        return Game_k.run("type " + text);
    }

    @Test
    void eachKindOfRowEditsItsValue() throws Exception {
        assertTrue(edit("Flag", "Button", null).contains("Button 234,58 96x20 \"True\""), Game_k.run());
        assertTrue(screen.flag);
        edit("Number", "EditBox", "-4x2");
        assertEquals(-42, screen.number);
        edit("Big", "EditBox", "9876543210");
        assertEquals(9876543210L, screen.big);
        edit("Decimal", "EditBox", "2.5");
        assertEquals(2.5f, screen.decimal);
        edit("Precise", "EditBox", "-0.125");
        assertEquals(-0.125, screen.precise);
        assertTrue(edit("Rarity", "Button", null).contains("\"UNCOMMON\""));
        assertEquals(Rarity.UNCOMMON, screen.rarity);
        assertTrue(Game_k.run().contains("VolumeSlider 234,190 96x20 \"Vol: 50\""), Game_k.run());
        // The slider spans 234 to 330; (260 − 238) / (96 − 8) = 22 / 88 gives 0.25, which shows as
        // Vol: 25.
        assertTrue(Game_k.run("click 260 200").contains("\"Vol: 25\""));
        assertEquals(0.25f, screen.volume);
        edit("Action", "Button", null);
        assertEquals(1, screen.presses);
    }

    @Test
    void textThatDoesNotParseKeepsTheLastValue() throws Exception {
        edit("Number", "EditBox", "7");
        edit("Number", "EditBox", "-");
        assertEquals(7, screen.number);
        // Typing a 0 after this would give 21474836470, beyond int range, so the row keeps
        // 2147483647.
        edit("Number", "EditBox", "2147483647");
        Game_k.run("type 0");
        assertEquals(2147483647, screen.number);
        // The second dot is not taken, so the box and the field both end at 1.23.
        assertTrue(edit("Decimal", "EditBox", "1.2.3").contains("EditBox 234,124 96x20 \"1.23\""));
        assertEquals(1.23f, screen.decimal);
        // Clearing the box passes "1", the last text that parses before "-" and "-.".
        edit("Decimal", "EditBox", "-.");
        assertEquals(1f, screen.decimal);
        edit("Decimal", "EditBox", "4.");
        assertEquals(4f, screen.decimal);
        edit("Big", "EditBox", "12a");
        assertEquals(12, screen.big);
    }

    @Test
    void decimalRowsOpenWithADotUnderACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // open() runs again because the screen from @BeforeEach was built under the old
            // locale; under GERMANY the box must still show 1.500000 with a dot.
            open();
            assertTrue(Game_k.run().contains("\"1.500000\""), Game_k.run());
            edit("Decimal", "EditBox", "3.75");
            assertEquals(3.75f, screen.decimal);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    void messagesWrapToTheEntryWidthAndTitlesStandOut() throws Exception {
        String frame = Game_k.run();
        assertTrue(frame.contains("text 65,17 42x9 \"Section\""), frame);
        // With 6 px glyphs, 240 px holds 40 characters, so the 68-character message breaks after
        // "on" (39 characters, 234 px), and the second line begins "one line"; the lines sit 13 px
        // apart, at y 32 and 45.
        Matcher lines = Pattern.compile("text 80,(\\d+) (\\d+)x9 \"(A long|one line)").matcher(frame);
        int count = 0;
        while (lines.find()) {
            assertTrue(Integer.parseInt(lines.group(2)) <= 240);
            count++;
        }
        assertEquals(2, count, frame);
        assertTrue(frame.contains("text 80,32 ") && frame.contains("text 80,45 "), frame);
    }

    @Test
    void wheelAndBarScrollOnlyWithinTheContent() throws Exception {
        // contentHeight 240 in a 205 px view: at most 35 px down.
        assertTrue(Game_k.run("scroll 200 100 -2").contains("Button 234,38 96x20 \"False\""));
        // Two notches moved Flag's button from 58 to 38 (20 px); fifty more stop at 23, the 35 px
        // limit; fifty up return it to 58.
        assertTrue(Game_k.run("scroll 200 100 -50").contains("Button 234,23 96x20 \"False\""));
        assertTrue(Game_k.run("scroll 200 100 50").contains("Button 234,58 96x20 \"False\""));
        // Clicking the bar's column jumps the view: at y 210 to the end, and at y 1 to the top.
        assertTrue(Game_k.run("click 386 210").contains("Button 234,23 96x20 \"False\""));
        assertTrue(Game_k.run("click 386 1").contains("Button 234,58 96x20 \"False\""));
    }
}

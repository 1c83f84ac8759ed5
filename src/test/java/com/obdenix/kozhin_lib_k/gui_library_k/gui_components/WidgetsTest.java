/*
 * Puts each of the library's widgets on a plain Screen, then checks how they draw, how clicks and
 * typing change them, and which values their callbacks report. Every callback appends to the
 * screen's changes list, so a single assertion on that list checks both the values and their
 * order. Text positions follow the test font's 6 px glyphs.
 */
package com.obdenix.kozhin_lib_k.gui_library_k.gui_components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.functions_k.ScreenUtils_k;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WidgetsTest {

    /** A caller mod's screen holding each widget. */
    static class CallerScreen extends Screen {
        /**
         * Every callback appends here in call order; the tests compare the whole list at once.
         */
        final List<Object> changes = new ArrayList<>();
        EditBox countBox;

        CallerScreen() {
            super(Component.literal("Widgets"));
        }

        @Override
        protected void init() {
            // Labels are inset 6 px: Left starts at 16 from x 10, and Right ends at 74 + 30 = 104
            // against the edge at 110. A null alignment centres the label, so Centre's 36 px start
            // at 10 + (100 − 36) / 2 = 42.
            addRenderableWidget(new AlignedButton(10, 10, 100, 20, Component.literal("Left"), b -> changes.add("left"), AlignedButton.HorizontalAlignment.LEFT));
            addRenderableWidget(new AlignedButton(10, 40, 100, 20, Component.literal("Right"), b -> {}, AlignedButton.HorizontalAlignment.RIGHT));
            addRenderableWidget(new AlignedButton(10, 70, 100, 20, Component.literal("Centre"), b -> {}, null));
            // The tests read these as range 0 to 100, step 5 and a start of 150, which shows
            // clamped as 100.0; the second slider, 10 to 20 with step 0, does not snap.
            addRenderableWidget(new GenericSlider(10, 100, 108, 20, 0, 100, 5, 150, changes::add, v -> Component.literal("Speed: " + v), Component.literal("Animation speed")));
            addRenderableWidget(new GenericSlider(200, 100, 108, 20, 10, 20, 0, 12, changes::add, v -> Component.literal("Size: " + v), null));
            addRenderableWidget(new VolumeSlider(10, 130, 108, 20, Component.empty(), 0.3, s -> changes.add(s.getValue())));
            countBox = addRenderableWidget(ScreenUtils_k.createIntegerEditBox(10, 160, "5", Component.literal("Count"), font, changes::add));
        }
    }

    CallerScreen screen;

    @BeforeAll
    static void startGame() throws Exception {
        Game_k.start();
    }

    @BeforeEach
    void open() {
        screen = new CallerScreen();
        Minecraft.getInstance().setScreen(screen);
    }

    @Test
    void widgetsDrawAndReportTheirValues() throws Exception {
        String frame = Game_k.run("click 50 20");
        assertTrue(frame.contains("AlignedButton 10,10 100x20 \"Left\"\n  text 16,16 24x9 \"Left\""), frame);
        assertTrue(frame.contains("text 74,46 30x9 \"Right\"") && frame.contains("text 42,76 36x9 \"Centre\""), frame);
        assertTrue(frame.contains("GenericSlider 10,100 108x20 \"Speed: 100.0\"") && frame.contains("\"Size: 12.0\""), frame);
        assertTrue(frame.contains("VolumeSlider 10,130 108x20 \"Vol: 30\""), frame);
        // Slider clicks follow value = (mouseX − x − 4) / (width − 8), clamped to 0..1. At x 61
        // that is 47 / 100, which snaps to 45 on the 0–100 scale; at x 89 the volume becomes 75 /
        // 100.
        frame = Game_k.run("click 61 110", "click 89 140", "click 10 170", "key 259", "type -1x2");
        assertTrue(frame.contains("\"Speed: 45.0\"") && frame.contains("\"Vol: 75\"") && frame.contains("EditBox 10,160 60x20 \"-12\""), frame);
        // The box reports every text it holds: one backspace turns 5 into an empty string, then
        // come -, -1 and -12, and the x adds nothing.
        assertEquals(List.of("left", 45.0, 0.75, "", "-", "-1", "-12"), screen.changes);
        assertEquals("Count", screen.countBox.getTooltip().getMessage().getString());
        assertEquals("", screen.countBox.getMessage().getString());
    }

    @Test
    void slidersMapThePointerToTheirRangeAndSnapToTheStep() throws Exception {
        assertTrue(Game_k.run("click 5000 110").contains("\"Speed: 100.0\""), "off the slider: nothing");
        assertTrue(Game_k.run("click 10 110").contains("\"Speed: 0.0\""));
        assertTrue(Game_k.run("click 117 110").contains("\"Speed: 100.0\""));
        assertTrue(Game_k.run("click 16 110").contains("\"Speed: 0.0\""), "2 of 100 snaps down to 0");
        assertTrue(Game_k.run("click 17 110").contains("\"Speed: 5.0\""), "3 of 100 snaps up to 5");
        // (219 − 204) / 100 = 0.15 of the range 10 to 20 gives 11.5.
        assertTrue(Game_k.run("click 219 110").contains("\"Size: 11.5\""), "no step: continuous");
        assertTrue(Game_k.run("click 117 140").contains("\"Vol: 100\""));
        // The off-slider click and the starting values report nothing, so the list holds the five
        // slider clicks and the volume's 1.0.
        assertEquals(List.of(0.0, 100.0, 0.0, 5.0, 11.5, 1.0), screen.changes);
    }

    @Test
    void toggleTextsAndColours() {
        // The AD pair is reversed: true gives a red Deactivate and false a green Activate; each
        // text carries exactly one format, its colour.
        Object[][] cases = {
                {ScreenUtils_k.getToggleComponentOAF(true), " ON", ChatFormatting.GREEN}, {ScreenUtils_k.getToggleComponentOAF(false), " OFF", ChatFormatting.RED},
                {ScreenUtils_k.getToggleComponentYN(true), "YES", ChatFormatting.GREEN}, {ScreenUtils_k.getToggleComponentYN(false), "NO", ChatFormatting.RED},
                {ScreenUtils_k.getToggleComponentXO(true), "O", ChatFormatting.GREEN}, {ScreenUtils_k.getToggleComponentXO(false), "X", ChatFormatting.RED},
                {ScreenUtils_k.getToggleComponentAD(true), "Deactivate", ChatFormatting.RED}, {ScreenUtils_k.getToggleComponentAD(false), "Activate", ChatFormatting.GREEN}};
        for (Object[] c : cases) {
            assertEquals(c[1], ((Component) c[0]).getString());
            assertEquals(Set.of(c[2]), ((Component) c[0]).getStyle().formats());
        }
    }
}

/*
 * Opens each picker as a caller mod would, drives it with clicks, typing and keys through Game_k,
 * and checks the lists and the set handed to the consumer. Clicks go to widget centres: the entry
 * box at 48,212 200x20 is clicked at 148 222, and the list search boxes at 100 45 and 300 45.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Game_k;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PickersTest {

    /**
     * The set the consumer last received; open resets it to null, so null afterwards means the
     * picker never saved.
     */
    static final AtomicReference<Set<?>> saved = new AtomicReference<>();

    @BeforeAll
    static void startGame() throws Exception {
        Game_k.start();
    }

    /** Opens the picker over the current screen, as a caller mod does, and returns its frame. */
    static String open(Screen picker) throws Exception {
        saved.set(null);
        Minecraft.getInstance().setScreen(picker);
        return Game_k.run();
    }

    /** Clicks the widget of that kind and text that comes first after the label in the frame. */
    static String click(String frame, String label, String kind, String text) throws Exception {
        // The frame is cut at the label first, so the match is the widget after it, such as the
        // "+" on a given item's row.
        return Game_k.run("click " + Game_k.at(frame.substring(frame.indexOf(label)), kind, text));
    }

    @Test
    void itemPickerMovesAddsAndHandsTheSetOver() throws Exception {
        String frame = open(new ItemSelectionScreen_k(new TitleScreen(), Set.of("minecraft:apple"), saved::set));
        assertTrue(frame.contains("text 10,20 102x9 \"Current Items (1)\""), frame);
        frame = Game_k.run("click 300 45", "type sword");
        // Typing in the right-hand search filters the available items by name.
        assertTrue(frame.contains("\"Diamond Sword\"") && !frame.contains("\"Stick\""), frame);
        frame = click(frame, "\"Iron Sword\"", "Button", "\"+\"");
        // The id typed in the entry box is added by the button at 277 222, bringing the count from
        // 2 to 3.
        frame = Game_k.run("click 148 222", "type stick", "click 277 222");
        assertTrue(frame.contains("Current Items (3)"), frame);
        frame = click(frame, "\"Apple\"", "Button", "\"X\"");
        // Clicking 200 198 saves, hands the set over and returns to the parent TitleScreen.
        assertEquals("[TitleScreen", Game_k.run("click 200 198").substring(0, 12));
        assertEquals(Set.of("minecraft:iron_sword", "minecraft:stick"), saved.get());
    }

    @Test
    void tagPickerAddsKnownTagsOnlyAndItsListsEndAboveTheControls() throws Exception {
        String frame = open(new TagSelectionScreen_k(new TitleScreen(), Set.of(), saved::set));
        // Both lists span y 60 to 176, above the controls at 198 and 212.
        assertTrue(frame.contains("TagList 10,60 180x116") && frame.contains("TagList 210,60 180x116"), frame);
        // "SWO" still finds minecraft:swords, so case is ignored.
        frame = Game_k.run("click 300 45", "type SWO");
        frame = click(frame, "\"minecraft:swords\"", "Button", "\"+\"");
        // "axes" is accepted as minecraft:axes and the box empties.
        frame = Game_k.run("click 148 222", "type axes", "click 277 222");
        assertTrue(frame.contains("EditBox 48,212 200x20 \"\""), frame);
        frame = Game_k.run("click 148 222", "type minecraft:not_a_tag", "click 277 222");
        // An unknown tag stays in the box drawn in #FF5555 and is not added.
        assertTrue(frame.contains("EditBox 48,212 200x20 \"minecraft:not_a_tag\" #FF5555"), frame);
        assertFalse(frame.substring(frame.indexOf("TagList 210")).contains("\"minecraft:axes\""), frame);
        Game_k.run("click 200 198");
        assertEquals(Set.of("minecraft:swords", "minecraft:axes"), saved.get());
    }

    @Test
    void namedItemPickerOffersTheCustomNamesThePlayerCarries() throws Exception {
        Game_k.run("join");
        // The available names are the custom names of items the player carries, sorted, so an
        // unnamed apple is not offered; a null parent returns to the game on save.
        String frame = open(new NamedItemScreen_k(null, Set.of(), saved::set));
        String available = frame.substring(frame.indexOf("NameList 210"));
        assertTrue(available.matches("(?s).*\"Excalibur\".*\"Lunch\".*\"Old Plate\".*\"Shiny Rock\".*"), frame);
        assertFalse(available.contains("\"Apple\""));
        frame = click(frame, "\"Lunch\"", "Button", "\"+\"");
        // The typed " My Pick " is saved trimmed.
        Game_k.run("click 148 222", "type  My Pick ", "click 277 222");
        assertTrue(Game_k.run("click 200 198").startsWith("[in game"));
        assertEquals(Set.of("Lunch", "My Pick"), saved.get());
    }

    @Test
    void slotPickerTogglesSlotsAndAllAndSaves() throws Exception {
        String frame = open(new SlotSelectionScreen_k(new TitleScreen(), Set.of(3), saved::set));
        assertEquals(41, frame.split("\n  Button .* 20x20 ").length - 1, frame);
        // Slots in the set show X and the others their number; slot 3 starts in the set.
        assertTrue(frame.contains("Button 167,152 20x20 \"X\""), frame);
        // 221 162 is the centre of the button at 211,152, which this click puts into the set.
        frame = Game_k.run("click 221 162");
        assertTrue(frame.contains("Button 211,152 20x20 \"X\""), frame);
        frame = click(frame, "", "Button", "\"Disable All\"");
        assertTrue(frame.contains("Button 167,152 20x20 \"3\"") && frame.contains("\"Enable All\""), frame);
        frame = click(frame, "", "Button", "\"Enable All\"");
        // Enable All puts every slot in the set, so no button shows a number.
        assertFalse(frame.matches("(?s).*20x20 \"\\d+\".*"), frame);
        click(frame, "", "Button", "\"Back & Save\"");
        assertEquals(41, saved.get().size());
    }

    @Test
    void idsAreNormalisedOrRefusedAndSearchMatchesNamesInAnyCase() throws Exception {
        String frame = open(new ItemSelectionScreen_k(new TitleScreen(), new HashSet<>(), saved::set));
        // The leading space and upper case are dropped, giving minecraft:bread.
        frame = Game_k.run("click 148 222", "type  Minecraft:Bread", "click 277 222");
        assertTrue(frame.contains("Current Items (1)"), frame);
        // Each refused id stays in red and the count stays 1; the box is then cleared with one key
        // 259 press per character.
        for (String refused : new String[]{"minecraft:nothing", "bad id!", "c:apple"}) {
            frame = Game_k.run("click 148 222", "type " + refused, "click 277 222");
            assertTrue(frame.contains("Current Items (1)") && frame.contains("\"" + refused + "\" #FF5555"), frame);
            Game_k.run("click 148 222");
            for (int i = 0; i < refused.length(); i++) Game_k.run("key 259");
        }
        // Despite the trailing space, six available items match.
        frame = Game_k.run("click 300 45", "type IRON ");
        String available = frame.substring(frame.indexOf("ItemList 210"));
        assertTrue(available.contains("ItemList 210,60 180x116 6 entries") && available.contains("\"Iron Axe\"") && !available.contains("\"Diamond\""), frame);
        assertTrue(Game_k.run("scroll 300 100 -2").contains("\"Iron Sword\""));
        frame = Game_k.run("click 100 45", "type xyz");
        // The left search filters the current list, which has no match.
        assertTrue(frame.contains("ItemList 10,60 180x116 0 entries"), frame);
        Game_k.run("click 200 198");
        assertEquals(Set.of("minecraft:bread"), saved.get());
    }

    @Test
    void escapeDropsTheChangesOfEveryPicker() throws Exception {
        Screen[] pickers = {
                new ItemSelectionScreen_k(null, Set.of(), saved::set),
                new TagSelectionScreen_k(null, Set.of(), saved::set),
                new NamedItemScreen_k(null, Set.of(), saved::set),
                new SlotSelectionScreen_k(null, Set.of(), saved::set)};
        for (Screen picker : pickers) {
            String frame = open(picker);
            // Clicks the first labelled button, adds stick, then presses key 256; the consumer is
            // not called and the picker closes.
            Game_k.run("click " + Game_k.at(frame, "Button", "\""), "click 148 222", "type stick", "click 277 222", "key 256");
            assertNull(saved.get(), picker.getClass().getSimpleName());
            assertFalse(Game_k.run().contains(picker.getClass().getSimpleName()));
        }
    }
}

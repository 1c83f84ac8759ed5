/*
 * Checks the logo button added to the title and pause screens. It covers where the button is
 * drawn, and that a click opens the settings tabs while key 256 returns to the screen it came
 * from. It also covers which config switch hides it on which screen and how offsets, side and a
 * second mod's button move it. Each test starts from a fresh Config_k.
 */
package com.obdenix.kozhin_lib_k.functions_k;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Config_k;
import com.obdenix.kozhin_lib_k.Game_k;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenButtonTest {

    /**
     * The frame line of a 15 by 15 BorderedImageButton at the given x and y.
     */
    static final String LOGO = "BorderedImageButton %d,%d 15x15";

    @BeforeAll
    static void startGame() throws Exception {
        Game_k.start();
    }

    @BeforeEach
    void defaults() {
        KozhinsLibrary_k.CONFIG = new Config_k();
    }

    static String title() throws Exception {
        // A new TitleScreen runs its init again, so the buttons are added with the current config.
        Minecraft.getInstance().setScreen(new TitleScreen());
        return Game_k.run();
    }

    @Test
    void logoButtonOnTitleAndPauseScreensOpensSettings() throws Exception {
        String frame = title();
        assertTrue(frame.contains(String.format(LOGO, 380, 90)), frame);
        // The texture sits 1 pixel inside the border, 13 by 13.
        assertTrue(frame.contains("image 381,91 13x13 kozhin_lib_k:textures/gui/logo.png"), frame);
        // The centre of the button: 380 + 15/2 = 387 and 90 + 15/2 = 97, with integer division.
        assertTrue(Game_k.run("click 387 97").contains("[TabsScreen_k \"Kozhin's API Settings\"]"));
        assertTrue(Game_k.run("key 256").startsWith("[TitleScreen"));
        assertTrue(Game_k.run("pause").contains(String.format(LOGO, 380, 90)));
        assertTrue(Game_k.run("click 387 97").contains("[TabsScreen_k"));
        assertTrue(Game_k.run("key 256").startsWith("[PauseScreen"));
    }

    @Test
    void eachSwitchHidesTheButtonOnItsScreenOnly() throws Exception {
        // The two title switches each hide the button on the title screen only, and the two pause
        // switches on the pause screen only.
        KozhinsLibrary_k.CONFIG.disableAPITitleButton = true;
        assertFalse(title().contains("kozhin_lib_k:textures"));
        assertTrue(Game_k.run("pause").contains("kozhin_lib_k:textures"));
        KozhinsLibrary_k.CONFIG = new Config_k();
        KozhinsLibrary_k.CONFIG.disableAPIPauseButton = true;
        assertTrue(title().contains("kozhin_lib_k:textures"));
        assertFalse(Game_k.run("pause").contains("kozhin_lib_k:textures"));
        KozhinsLibrary_k.CONFIG = new Config_k();
        KozhinsLibrary_k.CONFIG.disableTitleButtons = true;
        assertFalse(title().contains("kozhin_lib_k:textures"));
        assertTrue(Game_k.run("pause").contains("kozhin_lib_k:textures"));
        KozhinsLibrary_k.CONFIG = new Config_k();
        KozhinsLibrary_k.CONFIG.disablePauseButtons = true;
        assertTrue(title().contains("kozhin_lib_k:textures"));
        assertFalse(Game_k.run("pause").contains("kozhin_lib_k:textures"));
    }

    @Test
    void positionComesFromOffsetsSideAndEachModsOwnSlot() throws Exception {
        KozhinsLibrary_k.CONFIG.placeButtonsInLeft = true;
        KozhinsLibrary_k.CONFIG.APITitleButtonAdd = 5;
        KozhinsLibrary_k.CONFIG.APIPauseButtonAdd = -7;
        KozhinsLibrary_k.CONFIG.GlobalButtonsXOffset = -2;
        KozhinsLibrary_k.CONFIG.GlobalButtonsYOffset = 3;
        // A second mod adds its own button on every screen init through
        // ScreenUtils_k.addTitleScreenButton.
        MinecraftForge.EVENT_BUS.addListener((ScreenEvent.Init.Post event) ->
                ScreenUtils_k.addTitleScreenButton(event, "other_mod_k", b -> {}, false, 0, false, 0));
        String frame = title();
        assertTrue(frame.contains(String.format(LOGO, 2, 98)), frame);
        // The other mod's button takes the next slot, 18 px lower, and keeps it on every init.
        assertTrue(frame.contains("image 3,112 13x13 other_mod_k:textures/gui/logo.png"), frame);
        assertTrue(title().contains("image 3,112 13x13 other_mod_k"));
        // The title and pause y values differ by 12, the gap between APITitleButtonAdd 5 and
        // APIPauseButtonAdd -7.
        assertTrue(Game_k.run("pause").contains(String.format(LOGO, 2, 86)));
    }
}

/*
 * Builds the library's settings page as a vertical run of titled sections whose rows read and
 * write fields of the shared KozhinsLibrary_k.CONFIG through getter and setter lambdas, so edits
 * land directly in the live config object. rebuildWidgets redoes the whole layout from resetUI
 * onward, adding rows in the order written. It then lists the recorded mod versions and finally
 * adds a height derived from the final yPos and this screen's scroll offset to contentHeight.
 */
package com.obdenix.kozhin_lib_k;

import com.obdenix.kozhin_lib_k.data_library_k.Enums_k;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GeneralSettingsScreen_k extends ScreenBuilder_k {



    public GeneralSettingsScreen_k(MutableComponent t, Screen parent, ScreenData_k screenData) {
        super(t, parent, screenData);
        // Picks which slot of data.scroll_data holds this screen's scroll offset; the height
        // calculation at the end of rebuildWidgets reads that slot.
        scroll_index= Enums_k.Scroll.general.get();

    }

    @Override
    protected void rebuildWidgets() {

        resetUI();



        // The lambdas capture this reference, so if CONFIG were later replaced by a new object the
        // rows would keep editing the old one until the next rebuild.
        Config_k config = KozhinsLibrary_k.CONFIG;


        addTitleInfoMessage(Component.literal("This is a setting for the API only related components."));
        addTitleMessage("API Only Settings");


        buildBooleanRow(
                "Disable Mods Update Checker",
                () -> config.disableModUpdateChecker,              // getter
                val -> config.disableModUpdateChecker = val,       // setter
                Component.literal("The update checker only checks for my mods that's installed and in your modlist. if any of the mods get an update you will be notified upon login but only 5 times for each mod, If true you will no longer get the login messages.")
        );

        // isDebugLocal and isInfoLocal reach logger_k only through the setFlags call in
        // KozhinsLibrary_k's constructor, so toggling them here leaves the flags set by that call
        // unchanged.
        buildBooleanRow(
                "Print Debug Messages",
                () -> config.isDebugLocal,              // getter
                val -> config.isDebugLocal = val,       // setter
                Component.literal("Disables debug messages of the API related codes only.")
        );

        buildBooleanRow(
                "Print Info Messages",
                () -> config.isInfoLocal,
                val -> config.isInfoLocal = val,
                Component.literal("Disables info messages of the API related codes only.")
        );

        buildBooleanRow(
                "Disable Title Screen Button",
                () -> config.disableAPITitleButton,
                val -> config.disableAPITitleButton = val,
                Component.literal("Should disable the API Config Screen title button.")
        );

        buildBooleanRow(
                "Disable Pause Screen Button",
                () -> config.disableAPIPauseButton,
                val -> config.disableAPIPauseButton = val,
                Component.literal("Should disable the API Config Screen pause button.")
        );

        // onScreenInit reads this offset each time a screen initialises, so a new value applies on
        // the next title or pause screen init rather than immediately.
        buildIntRow(
                "Title Screen Button Y Offset",
                () -> config.APITitleButtonAdd,
                val -> config.APITitleButtonAdd = val,
                Component.literal("Y Offset for API Title Screen Button.")
        );

        buildIntRow(
                "Pause Screen Button Y Offset",
                () -> config.APIPauseButtonAdd,
                val -> config.APIPauseButtonAdd = val,
                Component.literal("Y Offset for API Pause Screen Button.")
        );


        addSpace();
        addSpace();



        addTitleInfoMessage(Component.literal("This is a small setting that will help you disable some common components from my mods."));
        addTitleMessage("Mods Only Settings");


        // Unlike the local flags, Logger_k checks these two global flags on every log call, so a
        // change takes effect at once for every Logger_k instance.
        buildBooleanRow(
                "Print Debug Messages Global",
                () -> config.isDebugGlobal,
                val -> config.isDebugGlobal = val,
                Component.literal("Disables debug messages of all the mods of this API.")
        );

        buildBooleanRow(
                "Print Info Messages Global",
                () -> config.isInfoGlobal,
                val -> config.isInfoGlobal = val,
                Component.literal("Disables info messages of all the mods of this API.")
        );

        buildBooleanRow(
                "Disable Title Screen Global",
                () -> config.disableTitleButtons,
                val -> config.disableTitleButtons = val,
                Component.literal("Should disable all the mods Config Screen title button.")
        );

        buildBooleanRow(
                "Disable Pause Screen Global",
                () -> config.disablePauseButtons,
                val -> config.disablePauseButtons = val,
                Component.literal("Should disable all the mods Config Screen pause button.")
        );

        addSpace();
        addSpace();

        addTitleMessage("Global Title And Pause Screen Config Buttons");

        buildBooleanRow(
                "Should Place Buttons Left",
                () -> config.placeButtonsInLeft,
                val -> config.placeButtonsInLeft = val,
                Component.literal("Should Place the buttons at left of the screen.")
        );

        buildIntRow(
                "Global Buttons X Offset",
                () -> config.GlobalButtonsXOffset,
                val -> config.GlobalButtonsXOffset = val,
                Component.literal("Set X offest for all the buttons at once.")
        );

        buildIntRow(
                "Global Buttons Y Offset",
                () -> config.GlobalButtonsYOffset,
                val -> config.GlobalButtonsYOffset = val,
                Component.literal("Set Y offest for all the buttons at once.")
        );

        addSpace();
        addSpace();
        addTitleMessage("Installed Mods Latest Update Versions");

        // Adds one line per entry as "key : value". HashMap gives no fixed order, and an empty map
        // leaves the heading with nothing under it.
        config.notifiedVersionMap.forEach((k,v)-> addInfoMessage(Component.literal(k + " : " + v)));


        // Adds the height used by this build: the final yPos minus the top padding shifted by the
        // int-truncated scroll offset. For example, with PADDING_TOP 20, offset -30 and yPos 400,
        // 400 - (20 - (-30)) = 350 is added. The += accumulates onto whatever contentHeight holds
        // after resetUI.
        contentHeight+=yPos - (Layout.PADDING_TOP - (int) data.scroll_data[scroll_index]);


    }

}

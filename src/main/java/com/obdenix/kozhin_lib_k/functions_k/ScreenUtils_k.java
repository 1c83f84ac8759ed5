/*
 * Client-only helpers that put a small logo button for a mod on the title or pause screen during
 * ScreenEvent.Init.Post. They also build coloured toggle labels and an integer-only edit box. Each
 * MOD_ID gets a slot index per screen kind the first time it asks. The index lives in static maps,
 * so the same mod keeps its vertical place every time the screen is rebuilt. The slot index,
 * config offsets and a per-call extra offset together decide where the button goes.
 */
package com.obdenix.kozhin_lib_k.functions_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.gui_library_k.gui_components.BorderedImageButton;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;

@OnlyIn(Dist.CLIENT)
public class ScreenUtils_k {

    /**
     * Next free slot for each screen kind. Each map remembers the slot already handed to a MOD_ID.
     */
    private static byte buttonCounterTitle = 0;
    private static byte buttonCounterOptions = 0;
    private final static Map<String, Byte> buttonsPosTitle = new HashMap<>();
    private final static Map<String, Byte> buttonsPosOptions = new HashMap<>();


    //Buttons
    public static void addTitleScreenButton(ScreenEvent.Init.Post event, String MOD_ID, Button.OnPress onPress, boolean isTitle, int titleAdd,boolean isPause, int pauseAdd, float pose) {
        // pose is ignored; positions are assigned automatically
        addTitleScreenButton(event, MOD_ID, onPress, isTitle, titleAdd, isPause, pauseAdd);
    }

    public static void addTitleScreenButton(ScreenEvent.Init.Post event, String MOD_ID, Button.OnPress onPress, boolean isTitle, int titleAdd,boolean isPause, int pauseAdd) {
        // A button is added to the title screen only when isTitle is false and the config does not
        // disable title buttons. The pause screen follows the same rule with isPause. Other
        // screens get nothing.
        if (event.getScreen() instanceof TitleScreen screen && (!isTitle && !KozhinsLibrary_k.CONFIG.disableTitleButtons)) {
            // The post-increment gives the first mod slot 0, the next slot 1, and so on. Calls for
            // a MOD_ID that already has a slot leave the counter unchanged.
            buttonsPosTitle.computeIfAbsent(MOD_ID, k -> buttonCounterTitle++);
            byte pos = buttonsPosTitle.get(MOD_ID);
            setScreenButton(screen, MOD_ID, onPress, pos, titleAdd, event);
        } else if (event.getScreen() instanceof PauseScreen pauseScreen && (!isPause && !KozhinsLibrary_k.CONFIG.disablePauseButtons)) {
            buttonsPosOptions.computeIfAbsent(MOD_ID, k -> buttonCounterOptions++);
            byte pos = buttonsPosOptions.get(MOD_ID);
            setScreenButton(pauseScreen, MOD_ID, onPress, pos, pauseAdd, event);
        }
    }

    private static void setScreenButton(Screen screen, String MOD_ID, Button.OnPress onPress, float pose, int add, ScreenEvent.Init.Post event) {
        // Slots sit 18 px apart below a quarter of the screen height. For example, with height
        // 240, slot 1 and zero offsets, y is 60 + 10 + 18 + 0 + 0 + 20 = 108.
        int y = screen.height / 4 + 10 + (int) (18 * pose) + add + KozhinsLibrary_k.CONFIG.GlobalButtonsYOffset+20;
        // When placeButtonsInLeft is true, the button goes 4 px from the left edge. When false, it
        // goes 20 px in from the right.
        int x = (KozhinsLibrary_k.CONFIG.placeButtonsInLeft ? 4 : screen.width-20) + KozhinsLibrary_k.CONFIG.GlobalButtonsXOffset; // ⬅️ правый или левый край

        // The 15 by 15 button uses the texture textures/gui/logo.png under the MOD_ID namespace,
        // so each calling mod needs that file.
        BorderedImageButton configButton = new BorderedImageButton(
                x,
                y,
                15,
                15,
                ResourceLocation.fromNamespaceAndPath(MOD_ID, "textures/gui/logo.png"),
                onPress
        );

        // The button is registered through the event so it joins the screen being initialised.
        // Since Init.Post fires on each init, it is added again every time the screen rebuilds.
        event.addListener(configButton);
    }

    //Creating
        /**
         * Returns ON if enabled, otherwise OFF
         * */
        public static Component getToggleComponentOAF(boolean isEnabledOn) {
            // The leading space lets the label be appended straight after option text.
            return isEnabledOn
                    ? Component.literal(" ON").withStyle(ChatFormatting.GREEN)
                    : Component.literal(" OFF").withStyle(ChatFormatting.RED);
        }
        /**
         * Returns YES if enabled, otherwise NO
         * */
        public static Component getToggleComponentYN(boolean isEnabled) {
            return isEnabled
                    ? Component.literal("YES").withStyle(ChatFormatting.GREEN)
                    : Component.literal("NO").withStyle(ChatFormatting.RED);
        }
        /**
         * Returns O if enabled, otherwise X
         * */
        public static Component getToggleComponentXO(boolean isEnabled) {
            return isEnabled
                    ? Component.literal("O").withStyle(ChatFormatting.GREEN)
                    : Component.literal("X").withStyle(ChatFormatting.RED);
        }
        /**
         * Returns Deactivate if set, otherwise Activate
         * */
        public static Component getToggleComponentAD(boolean isDis) {
            if (isDis) {
                return Component.literal("Deactivate").withStyle(ChatFormatting.RED);
            } else {
                return Component.literal("Activate").withStyle(ChatFormatting.GREEN);
            }
        }

    //EDITBOX
    public static EditBox createIntegerEditBox(int x, int y, String initialValue, Component component, Font font,Consumer<String> responder) {
        // The box is 60 by 20 with an empty message. The given component appears only as its
        // tooltip.
        EditBox editBox = new EditBox(font, x, y, 60, 20, Component.empty());
        editBox.setValue(initialValue);

        // The filter accepts an empty string or an optional minus followed by digits. The
        // responder can therefore receive "" or "-", which are not numbers, and must handle them.
        editBox.setFilter(s -> s.isEmpty() || s.matches("-?\\d*")); // только целые числа
        editBox.setResponder(responder);
        editBox.setTooltip(Tooltip.create(component));
        return editBox;
    }
}

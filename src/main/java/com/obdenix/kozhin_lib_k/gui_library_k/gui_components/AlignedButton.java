/*
 * Button that draws its label 6 pixels inside the left or right edge instead of centered, with the
 * text vertically centered on an assumed 8-pixel line height; a null alignment falls through to
 * centered text.
 */
package com.obdenix.kozhin_lib_k.gui_library_k.gui_components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class AlignedButton extends Button {
    private final HorizontalAlignment alignment;

    public enum HorizontalAlignment {
        LEFT,
        RIGHT
    }

    public AlignedButton(int pX, int pY, int width, int height,
                         Component component, OnPress press,
                         HorizontalAlignment alignment) {
        super(pX, pY, width, height, component, press, DEFAULT_NARRATION);
        this.alignment = alignment;
    }

    @Override
    public void renderString(@NotNull GuiGraphics pGuiGraphics, @NotNull Font pFont, int pColor) {
        // Without an alignment the text is centered
        int x;
        if (alignment == HorizontalAlignment.LEFT) {
            x = this.getX() + 6;
        } else if (alignment == HorizontalAlignment.RIGHT) {
            // Right edge minus text width minus padding, e.g. width 100 and text 40 puts the text
            // at getX() + 54.
            x = this.getX() + this.width - pFont.width(this.getMessage()) - 6;
        } else {
            x = this.getX() + (this.width - pFont.width(this.getMessage())) / 2;
        }
        // Integer division centers the 8-pixel line, e.g. height 20 gives an offset of 6.
        int y = this.getY() + (this.height - 8) / 2;
        pGuiGraphics.drawString(pFont, this.getMessage(), x, y, pColor);
    }


}

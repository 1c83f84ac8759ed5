package com.obdenix.kozhin_lib_k.gui_library_k.gui_components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * A button without text. The border fills the whole area and the texture is drawn 1 pixel inside
 * it, so a 15 by 15 button shows a 13 by 13 texture.
 */
@OnlyIn(Dist.CLIENT)
public class BorderedImageButton extends Button {
    private final ResourceLocation texture;

    public BorderedImageButton(int pX, int pY, int width, int height,
                               ResourceLocation texture, OnPress press) {
        super(pX, pY, width, height, Component.empty(), press, DEFAULT_NARRATION);
        this.texture = texture;
    }

    @Override
    protected void renderWidget(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        pGuiGraphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0xFF000000);
        pGuiGraphics.blit(texture, this.getX() + 1, this.getY() + 1, 0, 0, this.width - 2, this.height - 2, this.width - 2, this.height - 2);
    }
}

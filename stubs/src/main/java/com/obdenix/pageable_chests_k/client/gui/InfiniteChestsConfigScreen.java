// Stand-in for pageable_chests_k's settings tab: a screen that shows its name.
package com.obdenix.pageable_chests_k.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class InfiniteChestsConfigScreen extends Screen {
    public InfiniteChestsConfigScreen(Screen parent, Object screenData) {
        super(Component.literal("Infinite Chests Settings"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, 10, 10, 0xFFFFFF);
    }
}

// Stand-in for backup_manager_k's settings tab: a screen that shows its name.
package com.obdenix.backup_manager_k.client.gui.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GeneralSettingsScreen extends Screen {
    public GeneralSettingsScreen(Screen parent, Object screenData) {
        super(Component.literal("Backup Manager Settings"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, 10, 10, 0xFFFFFF);
    }
}

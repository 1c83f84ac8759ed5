// Stand-in for the game's LocalPlayer: its inventory and its chat.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Entity {
    private final Inventory inventory = new Inventory();

    public LocalPlayer(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.items.get(inventory.selected);
    }

    public void sendSystemMessage(Component message) {
        Minecraft.getInstance().chat.add(message);
    }

    /**
     * Ignores overlay and always adds to chat, whereas the game shows overlay messages above the
     * hotbar instead.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        Minecraft.getInstance().chat.add(message);
    }
}

// Stand-in for the game's DiggerItem, known by its class alone.
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(Properties properties) {
        super(properties);
    }
}

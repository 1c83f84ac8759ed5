// Stand-in for the game's AxeItem, a digger that is also a weapon.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Properties properties) {
        super(properties);
    }
}

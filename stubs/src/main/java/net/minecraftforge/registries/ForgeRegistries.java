// Stand-in for Forge's ForgeRegistries, filled with some vanilla content by Bootstrap.
package net.minecraftforge.registries;

import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block");
    public static final ForgeRegistry<PaintingVariant> PAINTING_VARIANTS = new ForgeRegistry<>("painting_variant");

    static {
        // Forge fills its registries through RegisterEvent, but this stub fires no such event.
        Bootstrap.bootStrap();
    }
}

// Stand-in for the game's Block: its default state and its registry holder.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return new Holder.Reference<>(ForgeRegistries.BLOCKS, this);
    }
}

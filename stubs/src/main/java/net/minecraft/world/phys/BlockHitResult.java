// Stand-in for the game's BlockHitResult: a block looked at, or a miss beside it.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) {
        this(Type.BLOCK, pos);
    }

    private BlockHitResult(Type type, BlockPos pos) {
        super(type);
        this.pos = pos;
    }

    public static BlockHitResult miss(BlockPos pos) {
        return new BlockHitResult(Type.MISS, pos);
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}

// Stand-in for the game's Painting entity: a variant hung in a level.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Painting extends Entity {
    private final PaintingVariant variant;

    public Painting(Level level, PaintingVariant variant) {
        super(level);
        this.variant = variant;
    }

    public Holder<PaintingVariant> getVariant() {
        return new Holder.Reference<>(ForgeRegistries.PAINTING_VARIANTS, variant);
    }
}

// Stand-in for the game's PaintingVariant, known by its registry id.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
}

// Stand-in for the game's HitResult: what the player's crosshair rests on.
package net.minecraft.world.phys;

public abstract class HitResult {
    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}

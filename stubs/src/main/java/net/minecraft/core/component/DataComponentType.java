// Stand-in for the game's DataComponentType: the key of one kind of data an item or stack carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

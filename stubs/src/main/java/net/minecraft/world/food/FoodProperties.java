// Stand-in for the game's FoodProperties: what eating gives, here the ids of its effects.
package net.minecraft.world.food;

import java.util.List;

public record FoodProperties(List<String> effects) {
}

// Stand-in for the game's FormattedText: anything that reads as a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}

// Stand-in for the game's StringSplitter: wraps text to a width.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringSplitter {
    private final Font font;

    public StringSplitter(Font font) {
        this.font = font;
    }

    /**
     * Ignores style and drops all styling, unlike the game's splitter.
     */
    public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) {
        return font.split(text.getString(), maxWidth).stream().map(line -> (FormattedText) Component.literal(line)).toList();
    }
}

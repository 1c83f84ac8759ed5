// Stand-in for the game's chat Component: text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }

    Style getStyle();

    List<Component> getSiblings();
}

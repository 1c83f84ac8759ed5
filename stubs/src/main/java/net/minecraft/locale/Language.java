// Stand-in for the game's Language: left-to-right text only, so the visual order is the text itself.
package net.minecraft.locale;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    private static final Language INSTANCE = new Language();

    public static Language getInstance() {
        return INSTANCE;
    }

    public FormattedCharSequence getVisualOrder(FormattedText text) {
        return new FormattedCharSequence(text.getString());
    }
}

// Stand-in for the game's Style: the formats applied and an optional click event.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public record Style(Set<ChatFormatting> formats, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(Set.of(), null);

    public Style withClickEvent(ClickEvent event) {
        return new Style(formats, event);
    }

    Style applyFormat(ChatFormatting format) {
        Set<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        set.add(format);
        return new Style(Set.copyOf(set), clickEvent);
    }
}

// Stand-in for the game's Font: every glyph is 6 px wide and a line is 9 px high; § codes take no room.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public static final int GLYPH_WIDTH = 6;
    public final int lineHeight = 9;
    private final StringSplitter splitter = new StringSplitter(this);

    public int width(String text) {
        return text.replaceAll("\u00a7.", "").length() * GLYPH_WIDTH;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public int wordWrapHeight(String text, int maxWidth) {
        return split(text, maxWidth).size() * lineHeight;
    }

    public StringSplitter getSplitter() {
        return splitter;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.max(0, Math.min(text.length(), maxWidth / GLYPH_WIDTH)));
    }

    /** Greedy word wrap; a word wider than the line is broken where it reaches the edge. */
    public List<String> split(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.strip().split(" +")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (width(joined) <= maxWidth) {
                line = joined;
                continue;
            }
            if (!line.isEmpty()) lines.add(line);
            line = word;
            while (width(line) > maxWidth && line.length() > 1) {
                String head = plainSubstrByWidth(line, maxWidth);
                if (head.isEmpty()) head = line.substring(0, 1);
                lines.add(head);
                line = line.substring(head.length());
            }
        }
        lines.add(line);
        return lines;
    }
}

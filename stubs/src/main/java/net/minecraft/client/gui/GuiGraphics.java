// Stand-in for the game's GuiGraphics: a text renderer that records what a frame draws, one line an
// item, shifted by the pose and clipped by the scissor, so that the frame can be printed.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public PoseStack pose() {
        return pose;
    }

    public List<String> drawn() {
        return drawn;
    }

    /** Records one item at (x, y) of size w×h in the current pose, unless the scissor hides it. */
    public void record(String kind, int x, int y, int w, int h, String detail) {
        int ax = x + pose.x();
        int ay = y + pose.y();
        int[] clip = scissors.peek();
        if (clip != null && (ax >= clip[2] || ay >= clip[3] || ax + w <= clip[0] || ay + h <= clip[1])) return;
        drawn.add(kind + " " + ax + "," + ay + " " + w + "x" + h + (detail.isEmpty() ? "" : " " + detail));
    }

    /**
     * The color argument is ignored in this stub, unlike the game, which draws the text in that
     * color.
     */
    public int drawString(Font font, String text, int x, int y, int color) {
        record("text", x, y, font.width(text), font.lineHeight, "\"" + text + "\"");
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text.text(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawWordWrap(Font font, FormattedText text, int x, int y, int width, int color) {
        for (String line : font.split(text.getString(), width)) {
            drawString(font, line, x, y, color);
            y += font.lineHeight;
        }
    }

    /**
     * Corners given in reverse order give a negative width or height here; the game's fill swaps
     * them and paints the same box.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2 - x1, y2 - y1, String.format("#%08X", color));
    }

    /**
     * u, v and the texture size are ignored here; the game uses them to choose the region of the
     * texture it draws.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("image", x, y, width, height, texture.toString());
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        record("item", x, y, 16, 16, ForgeRegistries.ITEMS.getKey(stack.getItem()).toString());
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] rect = {x1 + pose.x(), y1 + pose.y(), x2 + pose.x(), y2 + pose.y()};
        int[] outer = scissors.peek();
        if (outer != null) rect = new int[]{Math.max(rect[0], outer[0]), Math.max(rect[1], outer[1]), Math.min(rect[2], outer[2]), Math.min(rect[3], outer[3])};
        scissors.push(rect);
    }

    public void disableScissor() {
        scissors.pop();
    }
}

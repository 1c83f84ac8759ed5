// Stand-in for the game's ObjectSelectionList: entries laid out in rows of itemHeight from y + 4,
// clipped to the list's box, scrolled by the wheel; a click goes to the entry under the pointer.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> children = new ArrayList<>();
    protected final int itemHeight;
    private double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return children;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int getScrollbarPosition() {
        return getX() + width / 2 + 124;
    }

    private int getRowLeft() {
        return getX() + width / 2 - getRowWidth() / 2 + 2;
    }

    private int getRowTop(int index) {
        return getY() + 4 - (int) scrollAmount + index * itemHeight;
    }

    private int getMaxScroll() {
        return Math.max(0, children.size() * itemHeight + 4 - height);
    }

    @Override
    protected String frameText() {
        return children.size() + " entries";
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.enableScissor(getX(), getY(), getRight(), getBottom());
        for (int i = 0; i < children.size(); i++) {
            int top = getRowTop(i);
            // Hovering here ignores where the pointer is across the row; the game counts a row as
            // hovered only inside the row's width, as mouseClicked below checks.
            boolean hovering = isMouseOver(mouseX, mouseY) && mouseY >= top && mouseY < top + itemHeight;
            children.get(i).render(graphics, i, top, getRowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY, hovering, partialTick);
        }
        graphics.disableScissor();
        if (getMaxScroll() > 0) graphics.fill(getScrollbarPosition(), getY(), getScrollbarPosition() + 6, getBottom(), 0xFF000000);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // An entry that accepts the click is not selected in this stub; the game's list makes it
        // the focused, selected entry.
        if (!isMouseOver(mouseX, mouseY)) return false;
        int index = (int) Math.floor((mouseY - getY() - 4 + scrollAmount) / itemHeight);
        boolean inRow = mouseX >= getRowLeft() && mouseX < getRowLeft() + getRowWidth();
        return inRow && index >= 0 && index < children.size() && children.get(index).mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        scrollAmount = Mth.clamp(scrollAmount - scrollY * itemHeight / 2.0, 0, getMaxScroll());
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);

        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return false;
        }

        public abstract Component getNarration();
    }
}

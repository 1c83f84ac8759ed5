/*
 * A base client screen that stacks labelled setting rows top to bottom and lets the user scroll
 * them with the wheel or a draggable scrollbar. resetUI clears the widgets, places the layout
 * cursor (xPos, yPos) at the top minus the stored scroll offset and splits the width into columns;
 * each build or add method then draws at the cursor and moves yPos down. The scroll offset lives
 * in data.scroll_data[scroll_index], so it survives every rebuild, and each scroll or drag changes
 * it and calls rebuildWidgets to lay the rows out again, shifted. getMaxScroll reads
 * contentHeight, which resetUI zeroes and the row builders never raise, so a subclass must set it
 * for the scrollbar to work.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import com.obdenix.kozhin_lib_k.data_library_k.Enums_k;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.gui_components.VolumeSlider;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ScreenBuilder_k extends Screen {
    protected final Screen parent;
    /**
     * Pixel constants: PADDING_TOP and PADDING_BOTTOM bound the scrollable viewport, and
     * ROW_HEIGHT is the step between rows, while widgets are ROW_HEIGHT - 2 = 20 tall so
     * neighbouring rows keep a 2-pixel gap.
     */
    protected static class Layout {
        public static final int PADDING_TOP = 5;
        static final int PADDING_BOTTOM = 30;
        static final int ROW_HEIGHT = 22;
        static final int MESSAGE_PADDING = 6;

    }
    /**
     * Total height of the laid-out content, used by getMaxScroll and the scrollbar size; zero
     * means nothing can scroll.
     */
    protected int contentHeight = 0;
    /**
     * Set by a click in the scrollbar column and cleared by any mouse release; while true, mouse
     * drags move the scroll offset instead of reaching widgets.
     */
    private boolean isDraggingScrollBar = false;
    protected ScreenData_k data;
    /**
     * Top of the next row. It starts at PADDING_TOP minus the scroll offset, so rows scrolled past
     * get negative y and are drawn above the screen.
     */
    protected int yPos;
    protected int xPos;
    protected int entry_width;
    protected int wid_width;
    protected int lab_width;
    /**
     * Chooses which slot of data.scroll_data this screen reads and writes. A subclass can point it
     * at another slot so screens that share one ScreenData_k keep separate offsets.
     */
    protected int scroll_index = Enums_k.Scroll.general.get();

    public ScreenBuilder_k(MutableComponent t, Screen parent, ScreenData_k screenData) {
        super(t);
        this.parent = parent;
        this.data = screenData;
    }
    public ScreenBuilder_k(Screen parent, ScreenData_k screenData) {
        super(Component.literal("General Settings"));
        this.parent = parent;
        this.data = screenData;
    }
    @Override
    protected void init() {
        super.init();
        this.rebuildWidgets();
    }

    protected void resetUI() {
        // Old widgets and renderables must go first, or every rebuild would stack a new copy of
        // each row on top of the last.
        clearWidgets();
        // The offset is cut to an int. With an offset of 30, yPos starts at 5 - 30 = -25.
        yPos = Layout.PADDING_TOP - (int)data.scroll_data[scroll_index];
        // A 20% margin on each side. With width 400: xPos 80, entry_width 240, wid_width 96 and
        // lab_width 144. The widget sits at xPos + lab_width + 10, so widget and margin together
        // are 10 px wider than entry_width.
        xPos = (int) (width * 0.2);
        entry_width = width - (xPos * 2);
        wid_width = (int)(entry_width * 0.4);
        lab_width = (int)(entry_width * 0.6);
        contentHeight = 0;
    }

    protected void buildBooleanRow(String label, Supplier<Boolean> getter, Consumer<Boolean> setter, Component component) {
        // The cursor is copied into finals because the draw lambda runs every frame, long after
        // yPos has moved on to later rows.
        final int finalXPos = xPos;
        final int finalYPos = yPos;
        // The label sits 6 px below the row top so its text lines up with the middle of the 20 px
        // widget beside it.
        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));
        // A click writes the negation of the current value, then reads the getter again for the
        // caption, so the button shows what the setter actually stored.
        Button actionButton = Button.builder(getToggleComponent(getter.get()), b -> {
            setter.accept(!getter.get());
            b.setMessage(getToggleComponent(getter.get()));
        }).bounds(finalXPos + lab_width + 10, finalYPos, wid_width, 20)
                .tooltip(Tooltip.create(component != null ? component : Component.empty())).build();


        addRenderableWidget(actionButton);
        yPos += Layout.ROW_HEIGHT;

    }

    protected void buildIntRow(String label, Supplier<Integer> getter, Consumer<Integer> setter, Component component) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;
        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        EditBox editBox = new EditBox(this.font, finalXPos + lab_width + 10, finalYPos, wid_width, Layout.ROW_HEIGHT - 2, Component.literal(label));
        editBox.setValue(String.valueOf(getter.get()));
        // The filter allows only an optional minus sign followed by digits; "12a" is refused and
        // the box keeps its old text.
        editBox.setFilter(s -> s.isEmpty() || s.matches("-?\\d*"));
        // On each edit, text that fails to parse is ignored and the setter keeps its last valid
        // value. This covers "" and "-" and numbers beyond int range, such as "9999999999".
        editBox.setResponder(s -> {
            try { setter.accept(Integer.parseInt(s)); } catch (NumberFormatException ignored) {}
        });
        if (component != null) editBox.setTooltip(Tooltip.create(component));
        addRenderableWidget(editBox);
        yPos += Layout.ROW_HEIGHT;

    }
    protected <T extends Enum<T>> void buildCycleButtonRow(
            String label,
            Supplier<T> getter,
            Consumer<T> setter,
            Function<T, T> nextFunc,
            Function<T, String> nameFunc,
            Component tooltip
    ) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;

        //Label
        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        //Cyclic Button
        Button actionButton = Button.builder(Component.literal(nameFunc.apply(getter.get())), b -> {
            // nextFunc alone sets the cycle order. The caption comes from the new value itself
            // instead of a new read through the getter.
            T nextValue = nextFunc.apply(getter.get());
            setter.accept(nextValue);
            b.setMessage(Component.literal(nameFunc.apply(nextValue)));
        }).bounds(finalXPos + lab_width + 10, finalYPos, wid_width, 20)
                .tooltip(Tooltip.create(tooltip)).build();

        addRenderableWidget(actionButton);
        yPos += Layout.ROW_HEIGHT;
    }

    protected void buildFloatRow(String label, Supplier<Float> getter, Consumer<Float> setter, Component component) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;

        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        EditBox editBox = new EditBox(this.font, finalXPos + lab_width + 10, finalYPos, wid_width, Layout.ROW_HEIGHT - 2, Component.literal(label));
        // Locale.ROOT always writes '.' as the decimal sign, so the text passes the filter below:
        // 0.5 becomes "0.500000".
        editBox.setValue(String.format(Locale.ROOT, "%.6f", getter.get()));
        // Allows an optional minus sign, digits, at most one dot and more digits. "5." parses to
        // 5.0 and ".5" to 0.5, while "-", "." and "-." fail to parse and are skipped.
        editBox.setFilter(s -> s.isEmpty() || s.matches("-?\\d*\\.?\\d*"));
        editBox.setResponder(s -> {
            try { setter.accept(Float.parseFloat(s)); } catch (NumberFormatException ignored) {}
        });
        if (component != null) editBox.setTooltip(Tooltip.create(component));
        addRenderableWidget(editBox);
        yPos += Layout.ROW_HEIGHT;
    }

    protected void buildDoubleRow(String label, Supplier<Double> getter, Consumer<Double> setter, Component component) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;

        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        EditBox editBox = new EditBox(this.font, finalXPos + lab_width + 10, finalYPos, wid_width, Layout.ROW_HEIGHT - 2, Component.literal(label));
        // Same format and filter as the float row; only the parse type differs.
        editBox.setValue(String.format(Locale.ROOT, "%.6f", getter.get()));
        editBox.setFilter(s -> s.isEmpty() || s.matches("-?\\d*\\.?\\d*"));
        editBox.setResponder(s -> {
            try { setter.accept(Double.parseDouble(s)); } catch (NumberFormatException ignored) {}
        });
        if (component != null) editBox.setTooltip(Tooltip.create(component));
        addRenderableWidget(editBox);
        yPos += Layout.ROW_HEIGHT;
    }

    protected void buildFloatSliderRow(String label, Supplier<Float> getter, Consumer<Float> setter) {
        // Passes a null tooltip, which the full overload skips.
        buildFloatSliderRow(label, getter, setter, null);
    }
    protected void buildFloatSliderRow(String label, Supplier<Float> getter, Consumer<Float> setter, Component component) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;

        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        // The slider starts at the getter's value, and its callback narrows s.getValue() to float
        // before handing it to the setter.
        VolumeSlider slider = new VolumeSlider(finalXPos + lab_width + 10, finalYPos, wid_width, Layout.ROW_HEIGHT - 2, Component.empty(), getter.get(), s -> setter.accept((float)s.getValue()));
        if (component != null) slider.setTooltip(Tooltip.create(component));
        addRenderableWidget(slider);
        yPos += Layout.ROW_HEIGHT;
    }

    protected Component getToggleComponent(boolean isEnabled) {
        return isEnabled ? Component.literal("True").withStyle(ChatFormatting.GREEN) : Component.literal("False").withStyle(ChatFormatting.RED);
    }

    protected void buildLongRow(String label, Supplier<Long> getter, Consumer<Long> setter, Component component) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;

        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        EditBox editBox = new EditBox(this.font, finalXPos + lab_width + 10, finalYPos, wid_width, Layout.ROW_HEIGHT - 2, Component.literal(label));
        // Like the int row but with long range; only numbers beyond long range fail to parse and
        // are dropped.
        editBox.setValue(String.valueOf(getter.get()));
        editBox.setFilter(s -> s.isEmpty() || s.matches("-?\\d*"));
        editBox.setResponder(s -> {
            try { setter.accept(Long.parseLong(s)); } catch (NumberFormatException ignored) {}
        });
        if (component != null) editBox.setTooltip(Tooltip.create(component));
        addRenderableWidget(editBox);
        yPos += Layout.ROW_HEIGHT;
    }

    protected void buildButton(String label, String title, Button.OnPress onPress, Component component) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;
        addRenderableOnly((gfx, mx, my, pt) -> gfx.drawString(this.font, label, finalXPos, finalYPos + 6, 0xFFFFFF));

        // The tooltip is passed straight to Tooltip.create with no null check, unlike the edit-box
        // rows.
        this.addRenderableWidget(Button.builder(Component.literal(title), onPress)
                .tooltip(Tooltip.create(component))
                .bounds(finalXPos + lab_width + 10, finalYPos, wid_width, 20)
                .build());
        yPos += Layout.ROW_HEIGHT;
    }

    public void addInfoMessage(Component message) {
        addInfoMessageBody(message, false);
    }

    public void addTitleInfoMessage(Component message) {
        addInfoMessageBody(message, true);
    }
    private void addInfoMessageBody(Component message, boolean isTitle) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;


        final int customLineSpacing = 13;


        List<FormattedText> lines = font.getSplitter().splitLines(message, entry_width, Style.EMPTY);

        addRenderableOnly((graphics, mouseX, mouseY, partialTicks) -> {
            int currentY = finalYPos;

            for (FormattedText line : lines) {
                // getVisualOrder turns each wrapped line into display order for drawing.
                FormattedCharSequence renderableLine = Language.getInstance().getVisualOrder(line);
                graphics.drawString(this.font, renderableLine, finalXPos - (isTitle ? 15 : 0), currentY, 0xFFFFFF);
                currentY += customLineSpacing;
            }
        });

        // Advances by 13 px per wrapped line, so a three-line message takes 39 px.
        yPos += lines.size() * customLineSpacing;
    }

    public void addTitleMessage(String message) {
        final int finalXPos = xPos;
        final int finalYPos = yPos;

        this.addRenderableOnly((graphics, mouseX, mouseY, partialTicks) -> {
            // Drawn gold and underlined at 12 px (ROW_HEIGHT - 10) below the cursor and 15 px left
            // of the row column.
            graphics.drawWordWrap(
                    this.font,
                    Component.literal(message + "                                ")
                            .withStyle(ChatFormatting.UNDERLINE, ChatFormatting.GOLD),
                    finalXPos - 15,
                    finalYPos + Layout.ROW_HEIGHT - 10,
                    this.entry_width,
                    0xFFFFFF
            );
        });

        int lineHeight = 12;
        // Height is measured on the message without its padding spaces. Each wrapped line of
        // height h moves the cursor down h + 6 + 12, so the next row clears the underline.
        int messageHeight = this.font.wordWrapHeight(message, entry_width);
        this.yPos += messageHeight + Layout.MESSAGE_PADDING + lineHeight;
    }


    protected void addSpace() {
        // An 11 px gap, half a row.
        yPos += 11;

    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // super draws widgets and row renderables first, so the scrollbar lands on top of them.
        super.render(graphics, mouseX, mouseY, partialTicks);

        // Вызываем отрисовку скроллбара ТОЛЬКО если он нужен
        renderScrollBar(graphics);
    }

    protected int getMaxScroll() {
        // The viewport is the height minus 35 px of padding. With height 240 the viewport is 205,
        // so contentHeight 300 gives 95, and any content of 205 or less gives 0.
        return Math.max(0, contentHeight - (this.height - Layout.PADDING_TOP - Layout.PADDING_BOTTOM));
    }


    protected void renderScrollBar(GuiGraphics graphics) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) return;
        int screenHeight = this.height - Layout.PADDING_TOP - Layout.PADDING_BOTTOM;
        // The thumb height is viewport / content of the viewport, kept between 32 and the full
        // viewport. With viewport 205 and content 300 that is 140 px.
        int scrollBarHeight = (int) Mth.clamp((float) screenHeight / contentHeight * screenHeight, 32, screenHeight);
        // The thumb top moves in proportion to the offset over the free track. With offset 95, max
        // 95 and thumb 140, the thumb top is at 65, the bottom of a 205 px track.
        int scrollBarY = (int) (data.scroll_data[scroll_index] / maxScroll * (screenHeight - scrollBarHeight));
        int x = this.width - MusicControllerLayout_k.SCROLL_BAR_RIGHT_PADDING - MusicControllerLayout_k.SCROLL_BAR_WIDTH;
        graphics.fill(x, Layout.PADDING_TOP, x + MusicControllerLayout_k.SCROLL_BAR_WIDTH, this.height - Layout.PADDING_BOTTOM, MusicControllerLayout_k.SCROLL_BAR_COLOR_BG);
        graphics.fill(x, Layout.PADDING_TOP + scrollBarY, x + MusicControllerLayout_k.SCROLL_BAR_WIDTH, Layout.PADDING_TOP + scrollBarY + scrollBarHeight, MusicControllerLayout_k.SCROLL_BAR_COLOR_FG);
    }

    // Обработчик колесика мыши
    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            // Each wheel step moves 10 px, and a positive pScrollY (wheel up) lowers the offset.
            // From offset 50, one step up gives 40. The clamp keeps the offset between 0 and max.
            data.scroll_data[scroll_index] = Mth.clamp(data.scroll_data[scroll_index] - pScrollY * 10, 0, maxScroll);
        } else {
            // With no overflow the offset is forced to 0, so content that has shrunk is not left
            // shifted up.
            data.scroll_data[scroll_index] = 0;
        }
        // Positions were fixed at build time, so the rows must be rebuilt for the new offset to
        // show.
        this.rebuildWidgets();
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            int x = this.width - MusicControllerLayout_k.SCROLL_BAR_RIGHT_PADDING - MusicControllerLayout_k.SCROLL_BAR_WIDTH;
            // Only x is tested, so a click at any height in the scrollbar column starts a drag and
            // never reaches the widgets there.
            if (mouseX >= x && mouseX < x + MusicControllerLayout_k.SCROLL_BAR_WIDTH) {
                isDraggingScrollBar = true;
                this.mouseDragged(mouseX, mouseY, button, 0, 0); // вызываем дрэг для прыжка к точке клика
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Dragging can start with any button, and releasing any button ends it.
        isDraggingScrollBar = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDraggingScrollBar) {
            int screenHeight = this.height - Layout.PADDING_TOP - Layout.PADDING_BOTTOM;
            int maxScroll = getMaxScroll();
            if (screenHeight < contentHeight) {
                // Maps the mouse height over the track to a fraction, with drags past either end
                // pinned to 0 or 1. With height 240 and mouseY 107.5: (107.5 - 5) / 205 = 0.5,
                // giving an offset of half the max.
                double scrollPercent = Mth.clamp((mouseY - Layout.PADDING_TOP) / screenHeight, 0, 1);
                data.scroll_data[scroll_index] = scrollPercent * maxScroll;
            } else {
                // Content that fits leaves nothing to scroll, so the offset is reset to 0.
                data.scroll_data[scroll_index] = 0;
            }
            this.rebuildWidgets();
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    public void onClose() {
        // Closing returns to the screen that opened this one.
        if (this.minecraft != null) {
            minecraft.setScreen(parent);
        }

    }
}

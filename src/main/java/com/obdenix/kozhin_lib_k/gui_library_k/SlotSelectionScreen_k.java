/*
 * A client screen for choosing slot numbers 0 to 40, with one toggle button per slot that adds or
 * removes its number from a working set and shows "X" while it is chosen. The buttons form a grid:
 * 0 to 8 on the bottom row, 9 to 35 in three rows above, 36 to 39 in a column to the left, and 40
 * to the right of the bottom row. A bulk button clears or fills the set and rebuilds the grid.
 * "Back & Save" passes the set to onSave and returns, while Escape returns without calling onSave.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class SlotSelectionScreen_k extends Screen {
    private final Screen parent;
    private final Set<Integer> selectedSlots;
    private final Consumer<Set<Integer>> onSave;
    /**
     * The first bulk press ("Disable All") clears the set. The next ("Enable All") adds every
     * slot, and the two keep alternating.
     */
    private boolean isToggleAll = false;

    public SlotSelectionScreen_k(Screen parent, Set<Integer> initialSlots, Consumer<Set<Integer>> onSave) {
        super(Component.literal("Select Slots to Blacklist"));
        this.parent = parent;
        // Edits go to a copy, so the caller's set stays as it was unless save is pressed.
        this.selectedSlots = new HashSet<>(initialSlots);
        this.onSave = onSave;
    }

    @Override
    protected void init() {
        // Centres the grid: with width 480, startX = (480 - 198) / 2 = 141.
        int startX = (this.width - 162 - 18 - 18) / 2;
        int startY = (this.height - (18 * 4) - 16) / 2;

        for (int i = 0; i < 41; i++) {
            int col;
            int row;
            int xOffset = 0;
            int yOffset = 0;

            if (i < 9) {
                col = i;
                row = 3;
                yOffset = 10;
            } else if (i < 36) {
                col = (i - 9) % 9;
                row = (i - 9) / 9;
            } else if (i < 40) {
                // Slots 36 to 39 go in column -1, 10 px further left, in reverse order: 39 lands
                // on row 0 and 36 on row 3.
                col = -1;
                row = 39 - i;
                xOffset = -10;
            } else{
                col = 9;
                row = 3;
                xOffset = 10;
                yOffset = 10;
            }

            // finalI is autoboxed in contains, remove and add; Set has no index-based remove, so
            // remove takes the slot number as a value.
            int finalI = i;
            Button slotBtn = Button.builder(Component.literal(selectedSlots.contains(finalI) ? "X" : String.valueOf(finalI)), b -> {
                if (selectedSlots.contains(finalI)) {
                    selectedSlots.remove(finalI);
                } else {
                    selectedSlots.add(finalI);
                }
                b.setMessage(Component.literal(selectedSlots.contains(finalI) ? "X" : String.valueOf(finalI)));
            }).bounds(startX + col * 22 + xOffset, startY + row * 22 + yOffset, 20, 20).build();

            addRenderableWidget(slotBtn);
        }

        addRenderableWidget(Button.builder(Component.literal(isToggleAll ? "Enable All": "Disable All"), b -> {
            if (isToggleAll) {
                for (int i = 0; i < 41; i++) selectedSlots.add(i);
            }
            else selectedSlots.clear();
            isToggleAll = !isToggleAll;
            // The rebuild reruns init, so every slot caption and the bulk label are redrawn from
            // the new set.
            this.rebuildWidgets();
        }).bounds(this.width / 2 - 85, startY + 115, 80, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Back & Save"), b -> {
            // onSave receives the working set itself, which later presses on this screen would
            // still change.
            onSave.accept(selectedSlots);
            if (this.minecraft != null) this.minecraft.setScreen(parent);
        }).bounds(this.width / 2 + 5, startY + 115, 80, 20).build());

    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        // Escape skips onSave, so any toggles made here are discarded.
        if (this.minecraft != null) this.minecraft.setScreen(parent);
    }
}

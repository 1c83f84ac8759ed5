/*
 * Client-side screen that edits a set of item display names as a private copy. The left list shows
 * the chosen names, and the right list shows custom names found on stacks in the player's main
 * inventory, armour and offhand slots, minus those already chosen. Names move between the lists
 * through each row's button, or can be typed in freely. Searches are case-insensitive substring
 * matches on the name itself. Done passes the working set to the callback and returns to the
 * parent.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class NamedItemScreen_k extends Screen {

    private final Screen parent;
    /**
     * Copy of the caller's set. The same object is what onSave receives.
     */
    private final Set<String> workingSet;
    private final Consumer<Set<String>> onSave;

    private EditBox currentNamesSearchBox;
    private EditBox availableNamesSearchBox;
    private EditBox addNameBox;

    private NameList currentNamesList;
    private NameList availableNamesList;

    /**
     * Reloaded on every init, so it reflects the inventory at the time the screen is opened or
     * resized.
     */
    private List<String> availableNamesFromInventory;

    public NamedItemScreen_k(Screen parent, Set<String> currentNames, Consumer<Set<String>> onSave) {
        super(Component.literal("Select Named Items"));
        this.parent = parent;
        this.workingSet = new HashSet<>(currentNames);
        this.onSave = onSave;
    }

    @Override
    protected void init() {
        // This must run before updateLists, which streams this list.
        this.loadNamesFromPlayerInventory();

        int listWidth = this.width / 2 - 20;
        int listLeftX = 10;
        int listRightX = this.width / 2 + 10;
        int searchBoxY = 35;
        int listTopY = 60;
        int listBottomY = this.height - 64;

        // --- Current Names List ---
        currentNamesSearchBox = new EditBox(this.font, listLeftX, searchBoxY, listWidth, 20, Component.literal("Search current names..."));
        currentNamesSearchBox.setResponder(s -> updateLists());
        this.addRenderableWidget(currentNamesSearchBox);
        currentNamesList = new NameList(this.minecraft, listWidth, this.height, listTopY, listBottomY);
        currentNamesList.setX(listLeftX);
        this.addRenderableWidget(currentNamesList);

        // --- Available Names List ---
        availableNamesSearchBox = new EditBox(this.font, listRightX, searchBoxY, listWidth, 20, Component.literal("Search inventory names..."));
        availableNamesSearchBox.setResponder(s -> updateLists());
        this.addRenderableWidget(availableNamesSearchBox);

        availableNamesList = new NameList(this.minecraft, listWidth, this.height, listTopY, listBottomY);
        availableNamesList.setX(listRightX);
        this.addRenderableWidget(availableNamesList);

        int bottomControlsY = this.height - 28;

        // "Add Custom Name" controls
        addNameBox = new EditBox(this.font, this.width / 2 - 152, bottomControlsY, 200, 20, Component.literal("Enter a custom name..."));
        addNameBox.setTooltip(Tooltip.create(Component.literal("Manually add any item name to the list.")));
        this.addRenderableWidget(addNameBox);
        this.addRenderableWidget(Button.builder(Component.literal("Add"), b -> onAddName()).bounds(this.width / 2 + 52, bottomControlsY, 50, 20).build());

        // Done Button
        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onDone()).bounds(this.width / 2 - 50, this.height - 52, 100, 20).build());

        updateLists();
    }

    private void loadNamesFromPlayerInventory() {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no player, an empty list keeps the right-hand column empty instead of failing on
        // null.
        if (player == null) {
            this.availableNamesFromInventory = new ArrayList<>();
            return;
        }

        // A set merges names shared by several stacks. Sorting then uses case-sensitive String
        // order, so "Zed" comes before "apple".
        Set<String> uniqueNames = new HashSet<>();
        player.getInventory().items.forEach(stack -> addIfNamed(stack, uniqueNames));
        player.getInventory().armor.forEach(stack -> addIfNamed(stack, uniqueNames));
        player.getInventory().offhand.forEach(stack -> addIfNamed(stack, uniqueNames));

        this.availableNamesFromInventory = new ArrayList<>(uniqueNames);
        Collections.sort(this.availableNamesFromInventory);
    }

    private void addIfNamed(ItemStack stack, Set<String> uniqueNames) {
        // Only stacks carrying a custom name component count. The text stored is the stack's
        // displayed name.
        Component component = !stack.isEmpty() ? stack.get(DataComponents.CUSTOM_NAME) : null;
        if (component != null) {
            uniqueNames.add(stack.getHoverName().getString());
        }
    }

    private void onAddName() {
        // Input is trimmed but keeps its case, so "Sword" and "sword" are separate entries. An
        // exact duplicate leaves the set unchanged.
        String name = addNameBox.getValue().trim();
        if (!name.isEmpty()) {
            workingSet.add(name);
            addNameBox.setValue("");
            updateLists();
        }
    }

    private void onDone() {
        // The live working set is passed, not a copy.
        onSave.accept(workingSet);
        this.onClose();
    }

    private void updateLists() {
        // Both lists are rebuilt, because one name can move between them.
        updateCurrentNamesList();
        updateAvailableNamesList();
    }

    private void updateCurrentNamesList() {
        String query = currentNamesSearchBox.getValue().toLowerCase(Locale.ROOT);
        // Entries are rebuilt from scratch on every change.
        currentNamesList.children().clear();

        // Case is ignored for matching only. The sort stays case-sensitive.
        workingSet.stream()
                .filter(name -> query.isEmpty() || name.toLowerCase(Locale.ROOT).contains(query))
                .sorted()
                .forEach(name -> currentNamesList.addEntry(new NameEntry(name, true)));
    }

    private void updateAvailableNamesList() {
        String query = availableNamesSearchBox.getValue().toLowerCase(Locale.ROOT);
        availableNamesList.children().clear();

        // Names already chosen are left out by exact, case-sensitive comparison, so "sword" still
        // appears when "Sword" is chosen.
        availableNamesFromInventory.stream()
                .filter(name -> !workingSet.contains(name))
                .filter(name -> query.isEmpty() || name.toLowerCase(Locale.ROOT).contains(query))
                .forEach(name -> availableNamesList.addEntry(new NameEntry(name, false)));
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first so the headings appear above them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Current Names (" + workingSet.size() + ")", 10, 20, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Available Names (from Inventory)", this.width / 2 + 10, 20, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // minecraft is set once the screen has been initialised.
        assert this.minecraft != null;
        this.minecraft.setScreen(parent);
    }

    /**
     * Scrolling list of 24 px rows, with the same geometry as the item screen's list.
     */
    private class NameList extends ObjectSelectionList<NameEntry> {
        public NameList(Minecraft mc, int width, int height, int top, int bottom) {
            // The list height is bottom - top. For example, screen height 240 gives 176 - 60 = 116
            // px.
            super(mc, width, bottom - top, top, 24);
        }

        @Override
        public int getRowWidth() {
            return this.width - 10;
        }

        @Override
        protected int getScrollbarPosition() {
            return this.getRight() - 6;
        }

        @Override
        protected int addEntry(@NotNull NameEntry entry) {
            // Declaring this here lets the enclosing screen call it, because the inherited method
            // is protected in another package.
            return super.addEntry(entry);
        }
    }

    /**
     * One row showing a name with an add or remove button.
     */
    private class NameEntry extends ObjectSelectionList.Entry<NameEntry> {
        private final String itemName;
        private final Button actionButton;

        public NameEntry(String name, boolean isWorkingSetEntry) {
            this.itemName = name;
            Component buttonText = isWorkingSetEntry ? Component.literal("X") : Component.literal("+");

            // "X" removes and "+" adds. Either way both lists are rebuilt, which replaces this
            // entry.
            this.actionButton = Button.builder(buttonText, b -> {
                if (isWorkingSetEntry) {
                    workingSet.remove(this.itemName);
                } else {
                    workingSet.add(this.itemName);
                }
                updateLists();
            }).size(20, 20).build();
        }

        @Override
        public void render(@NotNull GuiGraphics gfx, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovering, float partialTick) {
            // No item icon here, so the text starts near the left edge with some padding.
            // The 28 px clears the button, which sits 22 px in from the right edge. For example, a
            // 170 px row leaves 142 px.
            int availableWidth = width - 28; // Width for text + padding
            // The 4 px offset is the left padding. The vertical offset roughly centres the text
            // line in the row.
            gfx.drawString(font, font.plainSubstrByWidth(this.itemName, availableWidth), left + 4, top + height / 2 - 4, 0xFFFFFF);

            // The button is repositioned every frame, because the row moves as the list scrolls.
            actionButton.setX(left + width - 22);
            actionButton.setY(top + (height - 20) / 2);
            actionButton.render(gfx, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only the button reacts to clicks, and its own bounds check decides whether this
            // click hit it.
            return actionButton.mouseClicked(mouseX, mouseY, button);
        }

        @Override
        public @NotNull Component getNarration() {
            // Narration reads the name as stored.
            return Component.literal(this.itemName);
        }
    }
}

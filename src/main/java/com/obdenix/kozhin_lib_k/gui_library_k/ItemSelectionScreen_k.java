/*
 * Client-side screen that edits a set of item registry IDs held as a private copy, in two
 * searchable lists. The left list shows the IDs in the working set and the right list shows every
 * registered item ID not in it. Each row's button moves its ID between the lists by changing the
 * working set and then rebuilding both lists. Searches match a lowercase substring of each item's
 * display name, cached once at construction. Done hands the working set to the callback and
 * returns to the parent; closing any other way never calls the callback.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ItemSelectionScreen_k extends Screen {

    private final Screen parent;
    /**
     * Copy of the caller's set, so edits stay local until Done passes this same object to onSave.
     */
    private final Set<String> workingSet;
    private final Consumer<Set<String>> onSave;

    private EditBox currentItemsSearchBox;
    private EditBox allItemsSearchBox;
    private EditBox addItemIdBox;

    private ItemList currentItemsList;
    private ItemList allItemsList;

    /**
     * Every registered item ID as "namespace:path", in plain string order.
     */
    private final List<String> allItemIds;
    /**
     * Maps each ID to its lowercased display name. IDs whose lookup gave null have no entry, so
     * getOrDefault yields "" and they match only an empty query.
     */
    private final Map<String, String> itemNameCache = new HashMap<>();

    public ItemSelectionScreen_k(Screen parent, Set<String> currentSet, Consumer<Set<String>> onSave) {
        super(Component.literal("Select Items"));
        this.parent = parent;
        this.workingSet = new HashSet<>(currentSet);
        this.onSave = onSave;

        this.allItemIds = ForgeRegistries.ITEMS.getKeys().stream()
                .map(ResourceLocation::toString)
                .sorted()
                .collect(Collectors.toList());
        for (String id : allItemIds) {
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
            if (item != null) {
                // Locale.ROOT keeps lowercasing the same under any default locale, matching how
                // queries are lowercased.
                itemNameCache.put(id, new ItemStack(item).getHoverName().getString().toLowerCase(Locale.ROOT));
            }
        }
    }

    @Override
    protected void init() {
        // Each list takes half the width minus 20. For example, width 400 gives 180 px lists at x
        // 10 and x 210, ending at 390.
        int listWidth = this.width / 2 - 20;
        int listLeftX = 10;
        int listRightX = this.width / 2 + 10;
        int searchBoxY = 35;
        int listTopY = 60;
        // Lists stop 64 px above the bottom, which leaves room for Done at height - 52 and the add
        // row at height - 28.
        int listBottomY = this.height - 64;

        currentItemsSearchBox = new EditBox(this.font, listLeftX, searchBoxY, listWidth, 20, Component.literal("Search current items..."));
        // Each keystroke rebuilds both lists, not only this one.
        currentItemsSearchBox.setResponder(s -> updateLists());
        this.addRenderableWidget(currentItemsSearchBox);
        // The list height comes from bottom - top inside ItemList.
        currentItemsList = new ItemList(this.minecraft, listWidth, this.height, listTopY, listBottomY);
        currentItemsList.setX(listLeftX);
        this.addRenderableWidget(currentItemsList);

        allItemsSearchBox = new EditBox(this.font, listRightX, searchBoxY, listWidth, 20, Component.literal("Search all items..."));
        allItemsSearchBox.setResponder(s -> updateLists());
        this.addRenderableWidget(allItemsSearchBox);
        allItemsList = new ItemList(this.minecraft, listWidth, this.height, listTopY, listBottomY);
        allItemsList.setX(listRightX);
        this.addRenderableWidget(allItemsList);

        int bottomControlsY = this.height - 28;
        addItemIdBox = new EditBox(this.font, this.width / 2 - 152, bottomControlsY, 200, 20, Component.literal("minecraft:item_id"));
        this.addRenderableWidget(addItemIdBox);
        addItemIdBox.setTooltip(Tooltip.create(Component.literal("Enter a valid Item ID (e.g., minecraft:apple)")));

        // Responder to validate the entered item ID in real-time.
        addItemIdBox.setResponder(text -> {
            // tryParse gives null for malformed text. Empty text counts as valid, so a blank box
            // is not shown in red.
            ResourceLocation rl = ResourceLocation.tryParse(text);
            boolean isValid = text.isEmpty() || (rl != null && ForgeRegistries.ITEMS.containsKey(rl));
            addItemIdBox.setTextColor(isValid ? 0xE0E0E0 : 0xFF5555);
        });

        // Width 400 puts the add box at x 48 to 248 and this button at 252 to 302.
        this.addRenderableWidget(Button.builder(Component.literal("Add"), b -> onAddItem()).bounds(this.width / 2 + 52, bottomControlsY, 50, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onDone()).bounds(this.width / 2 - 50, this.height - 52, 100, 20).build());
        // This runs only after all widgets exist, because updateLists reads both search boxes.
        updateLists();
    }

    private void onAddItem() {
        // The input is trimmed and lowercased before parsing, so " Minecraft:Apple " is read as
        // minecraft:apple.
        String itemId = addItemIdBox.getValue().trim().toLowerCase(Locale.ROOT);
        if (itemId.isEmpty()) return;
        ResourceLocation rl = ResourceLocation.tryParse(itemId);
        if (rl == null) return;
        // This is the full validation, performed only on button click.
        boolean isValid = ResourceLocation.isValidNamespace(rl.getNamespace()) && ResourceLocation.isValidPath(rl.getPath());
        // Unknown or invalid IDs are ignored silently and the typed text is kept. A duplicate ID
        // leaves the set unchanged.
        if (isValid && ForgeRegistries.ITEMS.containsKey(rl)) {
            workingSet.add(rl.toString());
            addItemIdBox.setValue("");
            updateLists();
        }
    }

    private void onDone() {
        // The live working set is passed, not a copy.
        onSave.accept(workingSet);
        this.onClose();
    }

    /**
     * Both lists are rebuilt, because moving an ID changes which list holds it.
     */
    private void updateLists() {
        updateCurrentItemsList();
        updateAllItemsList();
    }

    private void updateCurrentItemsList() {
        String query = currentItemsSearchBox.getValue().toLowerCase(Locale.ROOT);
        // Old entries are dropped and rebuilt from scratch. Sorting is by ID, not by display name.
        currentItemsList.children().clear();
        workingSet.stream()
                .filter(id -> query.isEmpty() || itemNameCache.getOrDefault(id, "").contains(query))
                .sorted()
                .forEach(id -> currentItemsList.addEntry(new ItemEntry(id, true)));
    }

    private void updateAllItemsList() {
        String query = allItemsSearchBox.getValue().toLowerCase(Locale.ROOT);
        allItemsList.children().clear();
        // This keeps the sorted order of allItemIds and leaves out any ID already chosen.
        allItemIds.stream()
                .filter(id -> !workingSet.contains(id))
                .filter(id -> query.isEmpty() || itemNameCache.getOrDefault(id, "").contains(query))
                .forEach(id -> allItemsList.addEntry(new ItemEntry(id, false)));
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first so the headings at y 8 and y 20 appear above them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Current Items (" + workingSet.size() + ")", 10, 20, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Available Items", this.width / 2 + 10, 20, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // minecraft is set once the screen has been initialised, so it is non-null here.
        assert this.minecraft != null;
        this.minecraft.setScreen(parent);
    }

    /**
     * Scrolling list of 24 px rows, shared by both columns.
     */
    private class ItemList extends ObjectSelectionList<ItemEntry> {
        public ItemList(Minecraft mc, int width, int height, int top, int bottom) {
            // For example, screen height 240 gives top 60 and bottom 176, so the list is 116 px
            // tall.
            super(mc, width, bottom - top, top, 24);
        }

        @Override
        public int getRowWidth() {
            // Rows are 10 px narrower than the list.
            return this.width - 10;
        }

        @Override
        protected int getScrollbarPosition() {
            // The scrollbar sits 6 px inside the list's right edge.
            return this.getRight() - 6;
        }

        @Override
        protected int addEntry(@NotNull ItemEntry entry) {
            // Declaring this in a class of this package lets the enclosing screen call it, because
            // the inherited method is protected in another package.
            return super.addEntry(entry);
        }
    }

    /**
     * One row: item icon, truncated name, and an add or remove button.
     */
    private class ItemEntry extends ObjectSelectionList.Entry<ItemEntry> {
        private final String itemId;
        private final Button actionButton;
        private final ItemStack itemStack;

        public ItemEntry(String itemId, boolean isWorkingSetEntry) {
            this.itemId = itemId;
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(itemId));
            // If the lookup finds no item, an empty stack is used and the row shows the raw ID
            // with no icon.
            this.itemStack = item != null ? new ItemStack(item) : ItemStack.EMPTY;

            // "X" rows belong to the working set and remove their ID. "+" rows add theirs.
            Component buttonText = isWorkingSetEntry ? Component.literal("X") : Component.literal("+");

            // The handler changes the shared set and then rebuilds both lists, which replaces this
            // entry with new ones.
            this.actionButton = Button.builder(buttonText, b -> {
                if (isWorkingSetEntry) {
                    workingSet.remove(this.itemId);
                } else {
                    workingSet.add(this.itemId);
                }
                updateLists();
            }).size(20, 20).build();
        }

        @Override
        public void render(@NotNull GuiGraphics gfx, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovering, float partialTick) {
            if (!itemStack.isEmpty()) {
                gfx.renderFakeItem(this.itemStack, left + 2, top + 4);
            }

            Component displayName = this.itemStack.isEmpty() ? Component.literal(this.itemId) : this.itemStack.getHoverName();
            // 24 px is reserved for the icon and 28 px for the button. For example, a 170 px row
            // leaves 118 px of text.
            int availableWidth = width - 24 - 28;
            // The text is cut to fit rather than wrapped.
            gfx.drawString(font, font.plainSubstrByWidth(displayName.getString(), availableWidth), left + 24, top + height / 2 - 4, 0xFFFFFF);

            // The button moves every frame, because the row's position changes as the list
            // scrolls. A 24 px height centres it at top + 2.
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
            // Narration reads the raw ID rather than the display name.
            return Component.literal(this.itemId);
        }
    }
}

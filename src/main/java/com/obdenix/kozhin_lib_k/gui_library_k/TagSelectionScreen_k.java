/*
 * Lets the user edit a set of item tag IDs by using two filtered lists and a text box for typed
 * IDs. Edits go to a private copy of the starting set. The Done button passes that copy to the
 * callback, while closing any other way discards it. Every change or search keystroke calls
 * updateLists, which rebuilds both lists from scratch: the left list holds the selected tags and
 * the right list holds the known tags that are not selected. The "+" and "X" buttons on each row
 * move a tag between the two lists.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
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
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class TagSelectionScreen_k extends Screen {
    private final Screen parent;
    /**
     * A copy of the caller's set, so that edits stay local until Done.
     */
    private final Set<String> workingSet;
    private final Consumer<Set<String>> onSave;
    private EditBox currentTagsSearchBox;
    private EditBox allTagsSearchBox;
    private EditBox addTagIdBox;
    private TagList currentTagsList;
    private TagList allTagsList;
    /**
     * Collected once at construction as sorted strings. It is empty when the item registry offers
     * no tag manager, and the right list then shows nothing.
     */
    private final List<String> allTagIds;

    public TagSelectionScreen_k(Screen parent, Set<String> currentTags, Consumer<Set<String>> onSave) {
        super(Component.literal("Select Item Tags"));
        this.parent = parent;
        this.workingSet = new HashSet<>(currentTags);
        this.onSave = onSave;

        // Get all item tags
        ITagManager<Item> tagManager = ForgeRegistries.ITEMS.tags();
        if (tagManager != null) {
            this.allTagIds = tagManager.getTagNames()
                    .map(tagKey -> tagKey.location().toString())
                    .sorted()
                    .collect(Collectors.toList());
        } else {
            this.allTagIds = new ArrayList<>();
        }
    }

    @Override
    protected void init() {
        // Two columns of equal width. On a 400-wide screen, each list is 180 wide, with the left
        // list at x = 10 and the right list at x = 210.
        int listWidth = this.width / 2 - 20;
        int listLeftX = 10;
        int listRightX = this.width / 2 + 10;
        int searchBoxY = 35;
        int listTopY = 60;
        // The bottom 64 pixels are kept for the Done button at height − 52 and the add row at
        // height − 28.
        int listBottomY = this.height - 64;

        // Current Tags List (Left)
        this.currentTagsSearchBox = new EditBox(this.font, listLeftX, searchBoxY, listWidth, 20, Component.literal("Search current tags..."));
        this.currentTagsSearchBox.setResponder(s -> this.updateLists());
        this.addRenderableWidget(this.currentTagsSearchBox);

        // The row height is 24, which fits the 20-pixel buttons. The list spans from listTopY to
        // listBottomY.
        this.currentTagsList = new TagList(this.minecraft, listWidth, this.height, listTopY, listBottomY);
        this.currentTagsList.setX(listLeftX);
        this.addRenderableWidget(this.currentTagsList);

        // Available Tags List (Right)
        this.allTagsSearchBox = new EditBox(this.font, listRightX, searchBoxY, listWidth, 20, Component.literal("Search all tags..."));
        this.allTagsSearchBox.setResponder(s -> this.updateLists());
        this.addRenderableWidget(this.allTagsSearchBox);

        this.allTagsList = new TagList(this.minecraft, listWidth, this.height, listTopY, listBottomY);
        this.allTagsList.setX(listRightX);
        this.addRenderableWidget(this.allTagsList);

        // Bottom controls
        int bottomControlsY = this.height - 28;
        this.addTagIdBox = new EditBox(this.font, this.width / 2 - 152, bottomControlsY, 200, 20, Component.literal("modid:tag_name"));
        this.addRenderableWidget(this.addTagIdBox);
        this.addTagIdBox.setTooltip(Tooltip.create(Component.literal("Enter a valid Item Tag ID (e.g., forge:ores)")));
        // Colors the typed ID as the user types. Empty text or a tag the registry knows stays
        // light grey, while text that does not parse or names an unknown tag turns red. The text
        // is not lowercased here, unlike in onAddTag.
        this.addTagIdBox.setResponder(text -> {
            ResourceLocation rl = ResourceLocation.tryParse(text);
            boolean isValid = false;
            if (text.isEmpty()) {
                isValid = true;
            } else if (rl != null) {
                TagKey<Item> tagKey = TagKey.create(ForgeRegistries.ITEMS.getRegistryKey(), rl);
                ITagManager<Item> tagManager = ForgeRegistries.ITEMS.tags();
                if (tagManager != null) {
                    isValid = tagManager.isKnownTagName(tagKey);
                }
            }
            this.addTagIdBox.setTextColor(isValid ? 0xE0E0E0 : 0xFF5555);
        });

        this.addRenderableWidget(Button.builder(Component.literal("Add"), b -> onAddTag()).bounds(this.width / 2 + 52, bottomControlsY, 50, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onDone()).bounds(this.width / 2 - 50, this.height - 52, 100, 20).build());

        this.updateLists();
    }

    private void onAddTag() {
        // The input is trimmed and lowercased before parsing, so " Forge:Ores " is checked as
        // forge:ores.
        String tagId = this.addTagIdBox.getValue().trim().toLowerCase(Locale.ROOT);
        ResourceLocation rl = ResourceLocation.tryParse(tagId);
        if (rl != null) {
            TagKey<Item> tagKey = TagKey.create(ForgeRegistries.ITEMS.getRegistryKey(), rl);
            ITagManager<Item> tagManager = ForgeRegistries.ITEMS.tags();
            // Unknown or unparseable IDs are silently ignored and the text is kept. Adding a tag
            // that is already in the set changes nothing, because the set holds no duplicates.
            if (tagManager != null && tagManager.isKnownTagName(tagKey)) {
                workingSet.add(rl.toString());
                this.addTagIdBox.setValue("");
                this.updateLists();
            }
        }
    }

    private void onDone() {
        // The working set object itself is handed to the callback before the screen returns to its
        // parent.
        this.onSave.accept(workingSet);
        this.onClose();
    }

    private void updateLists() {
        updateCurrentTagsList();
        updateAllTagsList();
    }

    private void updateCurrentTagsList() {
        String query = this.currentTagsSearchBox.getValue().toLowerCase(Locale.ROOT);
        // Entries are cleared and rebuilt on each update. The left list is sorted here, because
        // the working set has no order of its own.
        this.currentTagsList.children().clear();

        workingSet.stream()
                .filter(tagId -> query.isEmpty() || tagId.toLowerCase(Locale.ROOT).contains(query))
                .sorted()
                .forEach(tagId -> this.currentTagsList.addEntry(new TagEntry(tagId, true)));
    }

    private void updateAllTagsList() {
        String query = this.allTagsSearchBox.getValue().toLowerCase(Locale.ROOT);
        this.allTagsList.children().clear();

        // Selected tags are excluded from the right list, so each tag shows in at most one list.
        // The order comes from the presorted allTagIds.
        this.allTagIds.stream()
                .filter(tagId -> !workingSet.contains(tagId))
                .filter(tagId -> query.isEmpty() || tagId.toLowerCase(Locale.ROOT).contains(query))
                .forEach(tagId -> this.allTagsList.addEntry(new TagEntry(tagId, false)));
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFF);
        // The count covers the whole selected set, not only the rows that pass the search filter.
        guiGraphics.drawString(this.font, "Current Tags (" + workingSet.size() + ")", 10, 20, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Available Tags", this.width / 2 + 10, 20, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        assert this.minecraft != null;
        this.minecraft.setScreen(this.parent);
    }

    /**
     * One row per tag, drawn with a 20-pixel action button aligned to the right.
     */
    private class TagEntry extends ObjectSelectionList.Entry<TagEntry> {
        private final String tagId;
        private final Button actionButton;

        public TagEntry(String tagId, boolean isWorkingSetEntry) {
            this.tagId = tagId;
            Component buttonText = isWorkingSetEntry ? Component.literal("X") : Component.literal("+");
            // The button toggles membership and then rebuilds both lists, which replaces this
            // entry with a new one in the other list.
            this.actionButton = Button.builder(buttonText, b -> {
                if (isWorkingSetEntry) {
                    workingSet.remove(this.tagId);
                } else {
                    workingSet.add(this.tagId);
                }
                updateLists();
            }).size(20, 20).build();
        }

        @Override
        public void render(@NotNull GuiGraphics gfx, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovering, float partialTick) {
            // Leaves 28 pixels for the 20-pixel button and its margins. Longer IDs are cut to fit
            // instead of overlapping the button.
            int availableWidth = width - 28;
            gfx.drawString(TagSelectionScreen_k.this.font, TagSelectionScreen_k.this.font.plainSubstrByWidth(this.tagId, availableWidth), left + 4, top + height / 2 - 4, 0xFFFFFF);

            // The button is placed again on every frame because the row's position changes as the
            // list scrolls. With 24-pixel rows, it sits 2 pixels below the row top.
            this.actionButton.setX(left + width - 22);
            this.actionButton.setY(top + (height - 20) / 2);
            this.actionButton.render(gfx, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return this.actionButton.mouseClicked(mouseX, mouseY, button);
        }

        @Override
        public @NotNull Component getNarration() {
            return Component.literal(this.tagId);
        }
    }

    private class TagList extends ObjectSelectionList<TagEntry> {

        public TagList(Minecraft mc, int width, int height, int top, int bottom) {
            // The list height comes from bottom − top. For example, on a 240-high screen, 176 − 60
            // gives 116 pixels, which fit four full 24-pixel rows.
            super(mc, width, bottom - top, top, 24);
        }

        /**
         * The row width stays 10 pixels less than the list width, which keeps the rows clear of
         * the scrollbar drawn 6 pixels from the right edge.
         */
        @Override
        public int getRowWidth() {
            return this.width - 10;
        }

        @Override
        protected int getScrollbarPosition() {
            return this.getRight() - 6;
        }

        @Override
        protected int addEntry(@NotNull TagEntry entry) {
            return super.addEntry(entry);
        }

    }
}

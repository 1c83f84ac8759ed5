/*
 * Hosts a row of tab buttons above a shared content area and shows one sub-screen at a time below
 * them, sized to the space under the separator. The constructor runs two hooks: one loads the
 * shared ScreenData_k and one registers the tabs. init then builds one sub-screen per tab and lays
 * out the buttons. Choosing a tab stores its index in the shared data and rebuilds through init.
 * Rendering and input go to the active sub-screen with the mouse Y shifted into content
 * coordinates, and closing saves this library's settings and those of the sibling mods before
 * returning to the parent screen.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

import com.obdenix.backup_manager_k.BackupManagerMain;
import com.obdenix.kozhin_lib_k.Config_k;
import com.obdenix.kozhin_lib_k.GeneralSettingsScreen_k;
import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.pageable_chests_k.PageableChests;
import com.obdenix.suffocation.Suffocation;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class TabsScreen_k extends Screen {
    protected final Screen parent;

    /**
     * Fixed vertical layout: the tabs fill rows 20 to 40, the one-pixel separator sits at 44, and
     * the content starts at 49, four pixels below it.
     */
    protected static class Layout {
        public static final int TAB_Y_POS = 20;
        public static final int TAB_HEIGHT = 20;
        public static final int TAB_SPACING = 2;
        public static final int SEPARATOR_Y_POS = 44;
        public static final int SEPARATOR_HEIGHT = 1;
        public static final int CONTENT_Y_START = 49; // Y position where content starts
    }

    /**
     * The factory receives this tabs screen and builds the sub-screen that uses it as its parent,
     * and it may return null to leave the tab empty.
     */
    public record Tab(Component name, Function<Screen, Screen> screenFactory) {
    }

    protected final List<Tab> tabs = new ArrayList<>();
    /**
     * Filled in the same order as tabs, so a tab index also indexes this list, including null
     * entries for failed factories.
     */
    protected final List<Screen> tabScreens = new ArrayList<>();
    protected ScreenData_k data;

    /**
     * Both hooks run from this superclass constructor, so an override runs before the subclass's
     * own field initializers.
     */
    public TabsScreen_k(Screen parent, String title) {
        super(Component.literal(title));
        this.parent = parent;

        onBeforeScreenInit();
        onTabsAdded();

        // Only an index past the end is reset. For example, a saved index of 2 with two tabs
        // becomes 0, and a negative index is left as is.
        if (data != null && data.selectedTab > tabs.size() - 1) data.selectedTab = 0;
    }

    @Override
    protected void init() {
        super.init();
        // init runs again on every tab switch and resize, so the sub-screens are rebuilt with
        // fresh instances instead of being appended.
        tabScreens.clear();

        // Sub-screens get the full width but only the height below CONTENT_Y_START, because they
        // draw with their own origin at the top of the content area.
        int contentHeight = this.height - Layout.CONTENT_Y_START;
        for (Tab tab : tabs) {
            Screen screen = tab.screenFactory.apply(this);
            // Manually init the sub-screen with its specific size. A factory that returned null
            // leaves its tab empty.
            assert this.minecraft != null;
            if (screen != null) screen.init(this.minecraft, this.width, contentHeight);
            tabScreens.add(screen);
        }

        // Position tabs
        int totalTabWidth = tabs.stream().mapToInt(t -> font.width(t.name) + 10).sum() + Math.max(0, tabs.size() - 1) * Layout.TAB_SPACING;
        // Centers the row. Tabs whose names are 40 and 60 pixels wide become 50 and 70 wide, for a
        // total of 50 + 70 + 2 = 122, which on a 400-wide screen starts at x = 139.
        int currentX = (this.width - totalTabWidth) / 2;
        for (int i = 0; i < tabs.size(); i++) {
            int tabIndex = i;
            Tab tab = tabs.get(i);
            int tabWidth = font.width(tab.name) + 10;
            Button tabButton = Button.builder(tab.name, b -> selectTab(tabIndex)).bounds(currentX, Layout.TAB_Y_POS, tabWidth, Layout.TAB_HEIGHT).build();
            // The selected tab's button is disabled, which marks it visually and makes clicking it
            // again do nothing.
            if (i == data.selectedTab) tabButton.active = false;
            this.addRenderableWidget(tabButton);
            currentX += tabWidth + Layout.TAB_SPACING;
        }
    }

    /**
     * Out-of-range indices are ignored. The hook runs before the index changes, and then the
     * widgets are cleared and everything is rebuilt through init.
     */
    private void selectTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            onBeforeTabSelection();
            data.selectedTab = index;
            this.rebuildWidgets();
        }
    }

    /**
     * Returns null when the stored index is outside the built list, and then rendering and input
     * forwarding skip the content area.
     */
    protected Screen getActiveScreen() {
        if (data.selectedTab >= 0 && data.selectedTab < tabScreens.size()) {
            return tabScreens.get(data.selectedTab);
        }
        return null;
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks); // Renders widgets and background gradient
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFF);
        graphics.fill(0, Layout.SEPARATOR_Y_POS, this.width, Layout.SEPARATOR_Y_POS + Layout.SEPARATOR_HEIGHT, 0xFF808080);

        // Render the sub-screen, clipped to the content area and shifted below the tabs
        Screen activeScreen = getActiveScreen();
        if (activeScreen != null) {
            // The scissor clips the sub-screen to the content area, and the translation lets it
            // draw as if its top were y = 0. The mouse Y passed on is shifted by the same amount
            // so that hover checks line up.
            graphics.enableScissor(0, Layout.CONTENT_Y_START, this.width, this.height);
            graphics.pose().pushPose();
            graphics.pose().translate(0, Layout.CONTENT_Y_START, 0);
            activeScreen.render(graphics, mouseX, mouseY - Layout.CONTENT_Y_START, partialTicks);
            graphics.pose().popPose();
            graphics.disableScissor();
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The tab buttons get the first chance at a click, and only an unhandled click reaches the
        // sub-screen, in its shifted coordinates.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Screen activeScreen = getActiveScreen();
        return activeScreen != null && activeScreen.mouseClicked(mouseX, mouseY - Layout.CONTENT_Y_START, button);
    }

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        Screen activeScreen = getActiveScreen();
        // Scrolling is not offered to this screen's own widgets first; it always goes straight to
        // the active sub-screen.
        return activeScreen != null && activeScreen.mouseScrolled(pMouseX, pMouseY - Layout.CONTENT_Y_START, pScrollX, pScrollY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (super.mouseReleased(mouseX, mouseY, button)) return true;
        Screen activeScreen = getActiveScreen();
        return activeScreen != null && activeScreen.mouseReleased(mouseX, mouseY - Layout.CONTENT_Y_START, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (super.mouseDragged(mouseX, mouseY, button, dragX, dragY)) return true;
        Screen activeScreen = getActiveScreen();
        return activeScreen != null && activeScreen.mouseDragged(mouseX, mouseY - Layout.CONTENT_Y_START, button, dragX, dragY);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (super.charTyped(codePoint, modifiers)) return true;
        Screen activeScreen = getActiveScreen();
        return activeScreen != null && activeScreen.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) return true;
        Screen activeScreen = getActiveScreen();
        return activeScreen != null && activeScreen.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // The shared screen data is saved first, and then the library config is written to
        // KozhinAPI/configs.json under the cache config path. After that, the logger flags are
        // reapplied from the values that were just saved.
        this.data.saveConfigs();

        CacheManager_k.saveSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("KozhinAPI/configs.json"), KozhinsLibrary_k.CONFIG, Config_k.class);
        KozhinsLibrary_k.logger_k.setFlags(KozhinsLibrary_k.CONFIG.isDebugLocal, KozhinsLibrary_k.CONFIG.isInfoLocal, "");

        // Catching Throwable rather than Exception also covers linkage errors such as
        // NoClassDefFoundError when the referenced mod's classes are not present, so closing
        // continues for each of the three optional steps.
        try {
            Suffocation.LOGGER.setFlags(KozhinsLibrary_k.CONFIG.isDebugLocal, KozhinsLibrary_k.CONFIG.isInfoLocal, "suffocation");
        } catch (Throwable ignore) {
        }

        try {
            BackupManagerMain.CONFIG.saveConfigs();
        } catch (Throwable ignore) {
        }

        try {
            PageableChests.INFINITE_CHESTS_CONFIG.saveConfigs();
        } catch (Throwable ignore) {
        }

        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    /**
     * Loads the data before onTabsAdded, whose tab factories capture this data field.
     */
    protected void onBeforeScreenInit() {
        data = ScreenData_k.loadConfigs();
    }

    protected void onTabsAdded() {
        // The General tab is always first. Later tabs are added only when their mod is loaded, so
        // a tab's index depends on which mods are present.
        tabs.add(new Tab(Component.literal("General"), p -> new GeneralSettingsScreen_k(Component.literal("General Settings"), p, data)));
        if (ModList.get().isLoaded("backup_manager_k")) {
            // Grows the scroll data array so that index 1 exists before the second tab can use it.
            ensureIndexSize(1);
            tabs.add(new Tab(Component.literal("Backup Manager"), p -> {
                try {
                    Class<?> clazz = Class.forName("com.obdenix.backup_manager_k.client.gui.screen.GeneralSettingsScreen");
                    // The screen class is looked up by name and built through the first public
                    // two-argument constructor found, with this screen and the shared data. No
                    // match or any exception returns null, which leaves the tab empty.
                    for (Constructor<?> constructor : clazz.getConstructors()) {
                        if (constructor.getParameterCount() == 2) {
                            return (Screen) constructor.newInstance(p, data);
                        }
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }));
        }
        if (ModList.get().isLoaded("pageable_chests_k")) {
            ensureIndexSize(2);
            tabs.add(new Tab(Component.literal("Infinite Chests Setting"), p -> {
                try {
                    Class<?> clazz = Class.forName("com.obdenix.pageable_chests_k.client.gui.InfiniteChestsConfigScreen");
                    for (Constructor<?> constructor : clazz.getConstructors()) {
                        if (constructor.getParameterCount() == 2) {
                            return (Screen) constructor.newInstance(p, data);
                        }
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }));
        }
    }

    protected void onBeforeTabSelection() {
    }

    /**
     * Pads the array with default values until the given index is valid. A length of 1 with index
     * 2 becomes length 3, and nothing changes when the data or the array is null.
     */
    private void ensureIndexSize(int index) {
        if (data != null && data.scroll_data != null && data.scroll_data.length - 1 < index) {
            data.scroll_data = Arrays.copyOf(data.scroll_data, index + 1);
        }
    }
}

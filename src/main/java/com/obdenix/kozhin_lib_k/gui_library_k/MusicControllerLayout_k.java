/*
 * Holds pixel sizes, indents and widths, plus two ARGB scrollbar colours, as static fields for
 * other code to read. TREE_START_X and EVENT_BUTTON_WIDTH are not final and start at 0, so any
 * code can change them and all readers see the change.
 */
package com.obdenix.kozhin_lib_k.gui_library_k;

public class MusicControllerLayout_k {
    // --- General Layout ---
    public static final int SEARCH_ROW_Y = 5;
    public static final int PADDING_TOP = 35;
    /**
     * Fields typed byte can hold only -128 to 127.
     */
    public static final byte PADDING_BOTTOM = 20;
    public static final byte ROW_HEIGHT = 22;
    public static final byte ROW_SPACING = 2;

    // --- Main Page Indentation ---
    public static int TREE_START_X = 0;
    public static final byte BASE_INDENT = 0;
    public static final byte EVENT_INDENT = 15;
    public static final byte SOUND_INDENT = 30;

    // --- Elements ---
    public static final byte BUTTON_HEIGHT = 20;
    public static final int NAMESPACE_BUTTON_WIDTH = 150;
    public static int EVENT_BUTTON_WIDTH = 0;
    public static final byte SMALL_BUTTON_WIDTH = 20;
    public static final byte SLIDER_WIDTH = 100;
    public static final int ADVANCED_BUTTON_WIDTH = 32;

    // --- Scrollbar ---
    public static final int SCROLL_BAR_WIDTH = 6;
    /**
     * An alpha byte of 0x80 makes both scrollbar colours about half transparent.
     */
    public static final int SCROLL_BAR_COLOR_BG = 0x80000000;
    public static final int SCROLL_BAR_COLOR_FG = 0x80FFFFFF;
    public static final int SCROLL_BAR_RIGHT_PADDING = 10;
}

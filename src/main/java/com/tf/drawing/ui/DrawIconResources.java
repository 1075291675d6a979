package com.tf.drawing.ui;

import javax.swing.Icon;

/**
 * Centralizes all icons that are used by drawing modules.
 */
public class DrawIconResources {
    // -------------------------------------------------------------------
    // flags specifying which icon is to be returned.
    // -------------------------------------------------------------------
    public static final int ICON_SLOT_DEFAULT = 0;
    /**
     * Slot values index both a row of ICON_PATHS and the Icon array returned by getIcons.
     */
    public static final int ICON_SLOT_ALTERNATE = 1;
    public static final int ICON_SLOT_THIRD = 2;

    // -------------------------------------------------------------------
    // flags specifying which icon state is meant.
    // -------------------------------------------------------------------
    public static final int ICON_STATE_NORMAL = 0;
    public static final int ICON_STATE_ROLLOVER = 1;

    // -------------------------------------------------------------------
    // default and common directories for icons.
    // -------------------------------------------------------------------
    public static final String IMAGE_PATH_PREFIX = "com/tf/drawing/images/";
    private static final String COMMON_IMAGE_PATH_PREFIX = "com/tf/common/images/";

    // -------------------------------------------------------------------
    // The 2-D array keeps icon strings that are retrieved by the specified
    // tool identifier.
    // -------------------------------------------------------------------
    private static final String[][] ICON_PATHS = {
        {IMAGE_PATH_PREFIX + "DrawSet_18.gif"},
        {IMAGE_PATH_PREFIX + "DrawRotation_18.gif"},
        {IMAGE_PATH_PREFIX + "DrawLine_18.gif"},
        {IMAGE_PATH_PREFIX + "DrawRectangle_18.gif"},
        {IMAGE_PATH_PREFIX + "DrawOval_18.gif"},

        {IMAGE_PATH_PREFIX + "DrawLineSet_18.gif", IMAGE_PATH_PREFIX + "d1.gif"},
        {IMAGE_PATH_PREFIX + "DrawAreaSet_18.gif", IMAGE_PATH_PREFIX + "d2.gif"},
        {IMAGE_PATH_PREFIX + "DrawConnectorsSet_18.gif", IMAGE_PATH_PREFIX + "d3.gif"},
        {IMAGE_PATH_PREFIX + "DrawBasicShapesSet_18.gif", IMAGE_PATH_PREFIX + "d4.gif"},
        {IMAGE_PATH_PREFIX + "DrawBlockArrowsSet_18.gif", IMAGE_PATH_PREFIX + "d5.gif"},
        {IMAGE_PATH_PREFIX + "DrawFlowchartSet_18.gif", IMAGE_PATH_PREFIX + "d6.gif"},
        {IMAGE_PATH_PREFIX + "DrawBannersSet_18.gif", IMAGE_PATH_PREFIX + "d7.gif"},
        {IMAGE_PATH_PREFIX + "DrawCalloutsSet_18.gif", IMAGE_PATH_PREFIX + "d8.gif"},

        {IMAGE_PATH_PREFIX + "DrawTextbox_18.gif" },

        {COMMON_IMAGE_PATH_PREFIX + "common_InsertImage_18.gif" },
        {COMMON_IMAGE_PATH_PREFIX + "common_FillColor_18.gif" },
        {IMAGE_PATH_PREFIX + "LineColor_18.gif"},
        {COMMON_IMAGE_PATH_PREFIX + "common_CharColor_18.gif"},
        {IMAGE_PATH_PREFIX + "Shadow_18.gif", IMAGE_PATH_PREFIX + "d9.gif"},
        {IMAGE_PATH_PREFIX + "SetAlign_18.gif", IMAGE_PATH_PREFIX + "d10.gif"},
        {IMAGE_PATH_PREFIX + "SetAlignHor_18.gif"},
        {IMAGE_PATH_PREFIX + "SetAlignVer_18.gif"},
        {IMAGE_PATH_PREFIX + "ShadowSet.gif"},
        {IMAGE_PATH_PREFIX + "ShadowSet_C.gif"}
    };

    /**
     * Gets an icon path specified with the tool ID as a parameter.
     */
    public static final String getIconPath(int tool) {
        // Unlike getAltIconPath there is no range check, so a tool outside 0 to ICON_PATHS.length
        // - 1 throws ArrayIndexOutOfBoundsException.
        return ICON_PATHS[tool][ICON_SLOT_DEFAULT];
    }

    /**
     * Gets the alternate icon path specified with the tool ID as a parameter,
     * or null if there is none.
     * 
     * @see #getIconPath
     */
    public static final String getAltIconPath(int tool) {
        // An out-of-range tool ID gives null here instead of throwing.
        if (tool < 0 || tool >= ICON_PATHS.length) {
            return null;
        }
        
        String[] iconPaths = ICON_PATHS[tool];
        // Each row holds one or two paths, so a one-entry row means the tool has no alternate icon
        // and slot 1 is the last that can exist.
        return iconPaths.length == 1 ? null : iconPaths[ICON_SLOT_ALTERNATE];
    }

    /**
     * Gets the icons specified with the tool ID as a parameter, or null if
     * the tool ID is out of range.
     */
    public static final Icon[] getIcons(int tool) {
        if (tool < 0 || tool >= ICON_PATHS.length) {
            return null;
        }

        // Only the default path of the row is loaded. The length of the returned array, and so
        // which slots getIcon can read, is decided by IconLoader.
        return com.tf.common.swing.IconLoader.loadStateIcons(ICON_PATHS[tool][ICON_SLOT_DEFAULT],
                                                          DrawIconResources.class, 18, 18);
    }

    /**
     * Gets a specific icon specified with the tool ID and slot in icon array.
     * 
     * @param tool the tool ID of icons.
     * @param slot the slot in icon array.
     * 
     * @see #getIcons
     */
    public static final Icon getIcon(int tool, int slot) {
        // For an out-of-range tool getIcons returns null, so this throws NullPointerException. A
        // slot past the loaded array throws ArrayIndexOutOfBoundsException.
        return getIcons(tool)[slot];
    }

    /**
     * Gets the default icon specified with the tool ID as a parameter.
     */
    public static final Icon getDefaultIcon(int tool) {
        return getIcon(tool, ICON_SLOT_DEFAULT);
    }

    /**
     * Gets the icon for rollover state specified with the tool ID as a parameter.
     */
    public static final Icon getRolloverIcon(int tool) {
        // ICON_SLOT_ALTERNATE equals ICON_STATE_ROLLOVER (both 1), so slot 1 of the loaded array
        // serves as the rollover icon.
        return getIcon(tool, ICON_SLOT_ALTERNATE);
    }

    /**
     * Gets the icon for third slot of rendering an icon.
     */
    public static final Icon getThirdIcon(int tool) {
        return getIcon(tool, ICON_SLOT_THIRD);
    }
}

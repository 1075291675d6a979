package com.tf.drawing.util;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Helpers on windows.
 */
public final class WindowUtil {
    private WindowUtil() {
    }

    /** @return the window that contains the component (for a window: its owner), or null */
    public static Window findWindow(Component c) {
        return SwingUtilities.getWindowAncestor(c);
    }
}

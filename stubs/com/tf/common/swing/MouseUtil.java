// Stand-in for com.tf.common.swing.MouseUtil of the maker's shared library: mouse button tests.
package com.tf.common.swing;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class MouseUtil {
    private MouseUtil() {
    }

    public static boolean isPrimaryButton(MouseEvent e) {
        return SwingUtilities.isLeftMouseButton(e);
    }
}

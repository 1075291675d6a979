/*
 * Keeps a second window's visibility in step with whichever window this listener observes, showing
 * it on activation and hiding it on deactivation.
 */
package com.tf.drawing.ui;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowVisibilityListener extends WindowAdapter {
    private Window window;

    private final TitledPanelDialog owner;

    /** Class constructor. */
    public WindowVisibilityListener(TitledPanelDialog owner, Window window) {
        this.owner = owner;
        this.window = window;
    }

    public void windowActivated(WindowEvent e) {
        // The isDisplayable check means only a window that already has a native peer is re-shown;
        // a disposed or never-realized window stays hidden.
        if ((window != null) && window.isDisplayable() && !window.isShowing()) {
            window.show();
        }
    }

    public void windowDeactivated(WindowEvent e) {
        if ((window != null) && window.isShowing()) {
            window.hide();
        }
    }
}

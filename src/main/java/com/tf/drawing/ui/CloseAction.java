/*
 * Swing action that shows a close icon and, when fired, disposes the dialog passed to its
 * constructor.
 */
package com.tf.drawing.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;

class CloseAction extends AbstractAction {
    private final TitledPanelDialog window;

    /** Class constructor. */
    public CloseAction(TitledPanelDialog target) {
        this.window = target;
        initialize();
    }

    private void initialize() {
        // Only the first of the state icons loaded from the 17 by 17 close image is kept, and it
        // becomes the action's small icon.
        Icon closeIcon =
            com.tf.common.swing.IconLoader.loadStateIcons(
                    "/com/tf/drawing/images/close_17.gif",
                    TitledPanelDialog.class, 17, 17)[0];

        // assign small icon idiom.
        putValue(SMALL_ICON, closeIcon);
    }

    public void actionPerformed(ActionEvent e) {
        // Events whose source is not a button skip the rollover reset but still dispose the
        // window.
        Object source = e.getSource();
        // prevents the button from retaining its rollover state.
        if (source instanceof AbstractButton) {
            ((AbstractButton) source).getModel().setRollover(false);
        }

        // disposes the owning window.
        window.dispose();
    }
};

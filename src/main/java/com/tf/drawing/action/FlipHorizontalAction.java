/*
 * Action configured with the FLIPHORIZONTAL key that, when fired, passes its inherited context to
 * the shared horizontal flip routine.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

/**
 * Flips the objects horizontally.
 */

public class FlipHorizontalAction extends BaseShapeAction {

    public FlipHorizontalAction() {
        configure("FLIPHORIZONTAL", true, true);
    }

    /**
     * The event argument is not read.
     */
    public void actionPerformed(ActionEvent e) {
        // Flip the shapes horizontally
        ActionCommands.flipHorizontal(getContext(), true, true);
    }
}

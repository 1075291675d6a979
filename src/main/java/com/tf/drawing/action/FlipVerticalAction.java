/*
 * Flips shapes vertically by passing the action's drawing context to ActionCommands.flipVertical
 * when the action is performed.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

/**
 * Flips the objects vertically.
 */

public class FlipVerticalAction extends BaseShapeAction {

    public FlipVerticalAction() {
        // The FLIPVERTICAL key matches the icon path that ShapeResources registers under the same
        // name.
        configure("FLIPVERTICAL", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        // Flip the shapes vertically
        ActionCommands.flipVertical(getContext(), true, true);
    }
}

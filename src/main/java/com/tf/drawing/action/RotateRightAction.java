/*
 * Registers under ROTATERIGHT90 and, on each event, passes the current context to
 * ActionCommands.rotateRight90 with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class RotateRightAction extends BaseShapeAction {

    public RotateRightAction() {
        configure("ROTATERIGHT90", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.rotateRight90(getContext(), true, true);
    }
}

/*
 * Registers under ROTATELEFT90 and, on each event, passes the current context to
 * ActionCommands.rotateLeft90 with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class RotateLeftAction extends BaseShapeAction {

    public RotateLeftAction() {
        configure("ROTATELEFT90", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.rotateLeft90(getContext(), true, true);
    }
}

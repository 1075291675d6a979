/*
 * Registers under BRINGFORWARD and, on each event, passes the current context to
 * ActionCommands.bringForward with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class BringForwardAction extends BaseShapeAction {

    public BringForwardAction() {
        configure("BRINGFORWARD", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.bringForward(getContext(), true, true);
    }
}

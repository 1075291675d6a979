/*
 * Registers under BRINGTOFRONT and, on each event, passes the current context to
 * ActionCommands.bringToFront with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class BringToFrontAction extends BaseShapeAction {

    public BringToFrontAction() {
        configure("BRINGTOFRONT", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.bringToFront(getContext(), true, true);
    }
}

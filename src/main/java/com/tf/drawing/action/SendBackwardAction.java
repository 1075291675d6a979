/*
 * Registers under SENDBACKWARD and, on each event, passes the current context to
 * ActionCommands.sendBackward with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class SendBackwardAction extends BaseShapeAction {

    public SendBackwardAction() {
        configure("SENDBACKWARD", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.sendBackward(getContext(), true, true);
    }
}

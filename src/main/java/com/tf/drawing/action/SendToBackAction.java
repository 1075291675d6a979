/*
 * Registers under SENDTOBACK and, on each event, passes the current context to
 * ActionCommands.sendToBack with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class SendToBackAction extends BaseShapeAction {

    public SendToBackAction() {
        configure("SENDTOBACK", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.sendToBack(getContext(), true, true);
    }
}

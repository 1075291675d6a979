/*
 * Registers under ALIGNMIDDLE and, on each event, passes the current context to
 * ActionCommands.alignMiddle with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class AlignMiddleAction extends BaseShapeAction {

    public AlignMiddleAction() {
        configure("ALIGNMIDDLE", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.alignMiddle(getContext(), true, true);
    }
}

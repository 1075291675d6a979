/*
 * Registers under ALIGNRIGHT and, on each event, passes the current context to
 * ActionCommands.alignRight with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class AlignRightAction extends BaseShapeAction {

    public AlignRightAction() {
        configure("ALIGNRIGHT", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.alignRight(getContext(), true, true);
    }
}

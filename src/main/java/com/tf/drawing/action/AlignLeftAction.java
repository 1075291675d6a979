/*
 * Registers under ALIGNLEFT and, on each event, passes the current context to
 * ActionCommands.alignLeft with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class AlignLeftAction extends BaseShapeAction {

    public AlignLeftAction() {
        configure("ALIGNLEFT", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.alignLeft(getContext(), true, true);
    }
}

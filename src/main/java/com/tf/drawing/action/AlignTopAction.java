/*
 * Registers under ALIGNTOP and, on each event, passes the current context to
 * ActionCommands.alignTop with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class AlignTopAction extends BaseShapeAction {

    public AlignTopAction() {
        configure("ALIGNTOP", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.alignTop(getContext(), true, true);
    }
}

/*
 * Registers under ALIGNBOTTOM and, on each event, passes the current context to
 * ActionCommands.alignBottom with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class AlignBottomAction extends BaseShapeAction {

    public AlignBottomAction() {
        configure("ALIGNBOTTOM", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.alignBottom(getContext(), true, true);
    }
}

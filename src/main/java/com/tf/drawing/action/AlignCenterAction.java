/*
 * Registers under ALIGNCENTER and, on each event, passes the current context to
 * ActionCommands.alignCenter with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class AlignCenterAction extends BaseShapeAction {

    public AlignCenterAction() {
        configure("ALIGNCENTER", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.alignCenter(getContext(), true, true);
    }
}

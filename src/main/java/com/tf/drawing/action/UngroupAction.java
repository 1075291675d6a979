/*
 * Registers under UNGROUP and, on each event, passes the current context to ActionCommands.ungroup
 * with both flags true.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class UngroupAction extends BaseShapeAction {

    public UngroupAction() {
        configure("UNGROUP", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.ungroup(getContext(), true, true);
    }
}

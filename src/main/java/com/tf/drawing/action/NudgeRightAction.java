/*
 * Registers under NUDGERIGHT, passing true then false to configure, where the alignment actions
 * pass two trues.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class NudgeRightAction extends BaseShapeAction {

    public NudgeRightAction() {
        configure("NUDGERIGHT", true, false);
    }

    public void actionPerformed(ActionEvent e) {
    }
}

/*
 * Registers under NUDGEDOWN, passing true then false to configure, where the alignment actions
 * pass two trues.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class NudgeDownAction extends BaseShapeAction {

    public NudgeDownAction() {
        configure("NUDGEDOWN", true, false);
    }

    public void actionPerformed(ActionEvent e) {

    }
}

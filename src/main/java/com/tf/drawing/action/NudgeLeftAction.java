/*
 * Registers under NUDGELEFT, passing true then false to configure, where the alignment actions
 * pass two trues.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class NudgeLeftAction extends BaseShapeAction {

    public NudgeLeftAction() {
        configure("NUDGELEFT", true, false);
    }

    public void actionPerformed(ActionEvent e) {
    }
}

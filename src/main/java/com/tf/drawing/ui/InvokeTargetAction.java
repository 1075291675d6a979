/*
 * Swing action that, each time it fires, toggles the popup of the PopupButton given at
 * construction through PopupButton.togglePopupOf.
 */
package com.tf.drawing.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeTargetAction extends AbstractAction {
    private final PopupButton target;

    /** Class constructor. */
    InvokeTargetAction(PopupButton target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        PopupButton.togglePopupOf(target);
    }
}

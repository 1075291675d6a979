package com.tf.drawing.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A listener for monitoring state changes of a toggle button on the draw tool bar.
 */
class CheckStateListener implements ItemListener {

    private final DrawToolBar owner;

    CheckStateListener(DrawToolBar owner) {
        this.owner = owner;
    }

    /**
     * Passes on whether the button is selected or not.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            DrawToolBar.contextOf(owner).getInputHandler().getSelectHandler().setShiftSelected(true);
        } else {
            DrawToolBar.contextOf(owner).getInputHandler().getSelectHandler().setShiftSelected(false);
        }
    }
}

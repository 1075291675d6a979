/*
 * Mouse listener that opens or closes its drop-down button's popup on any mouse press, but only
 * while that button is enabled.
 */
package com.tf.drawing.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonPressHandler extends MouseAdapter {

    private final DropDownButton button;

    ButtonPressHandler(DropDownButton button) {
        this.button = button;
    }

    public void mousePressed(MouseEvent e) {
        if (button.isEnabled()) {
            button.togglePopup();
        }
    }
}

/*
 * Listens for action events and, ignoring the event's contents, toggles the popup of the
 * PopupButton given at construction.
 */
package com.tf.drawing.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to its popup button.
 */
class ActionForwarder implements ActionListener {
    
    private final PopupButton owner;
    
    ActionForwarder(PopupButton input) {
        owner = input;
    }
    
    public void actionPerformed(ActionEvent event) {
        PopupButton.togglePopupOf(owner);
    }
}

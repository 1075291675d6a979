/*
 * Turns a click on one of a StyleSelector's buttons into that button's position in its buttons
 * array, then sets that position as the selector's selected index.
 */
package com.tf.drawing.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonIndexListener implements ActionListener {
    
    private final StyleSelector strip;
    
    ButtonIndexListener(StyleSelector popupBox) {
        strip = popupBox;
    }
    
    /**
     * 액션 핸들러.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        int size = strip.buttons.length;
        
        for (int index = 0; index < size; index++) {
            // Matches by identity; an event from a source not in the array changes nothing.
            if (e.getSource() == strip.buttons[index]) {
                strip.setSelectedIndex(index);
                // Stops at the first match, so a button listed twice selects its lowest index.
                break;
            }
        }
    }
    
}

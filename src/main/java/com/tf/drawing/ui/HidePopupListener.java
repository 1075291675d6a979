/*
 * Closes the given StyleSelector when one of its buttons fires an action, first clearing the
 * source button's rollover so the button is not left highlighted.
 */
package com.tf.drawing.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/** Tells the passed style control to hide itself. */

class HidePopupListener implements ActionListener {

    private final StyleSelector owner;

    /* package-private */HidePopupListener( StyleSelector control ) {
        owner = control;
    }

    public void actionPerformed( ActionEvent ev ) {
        Object source = ev.getSource();
        if( source instanceof AbstractButton ) {
            ((AbstractButton)source).getModel().setRollover( false );
        }
        owner.setVisible( false );
    }
}

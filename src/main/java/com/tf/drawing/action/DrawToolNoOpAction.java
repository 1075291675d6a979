/*
 * A DrawingAction that ignores its events and can be built only by code in this package, through
 * the tag constructor.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

class DrawToolNoOpAction extends DrawingAction {

    private DrawToolNoOpAction() {
    }

    public void actionPerformed(ActionEvent e) {
    }

    DrawToolNoOpAction(ConstructorTag tag) {
        this();
    }
}

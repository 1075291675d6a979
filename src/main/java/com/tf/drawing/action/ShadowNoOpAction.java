package com.tf.drawing.action;

import java.awt.event.ActionEvent;

class ShadowNoOpAction extends DrawingAction {

    private ShadowNoOpAction() {
    }

    public void actionPerformed(ActionEvent e) {
    }

    ShadowNoOpAction(ConstructorTag tag) {
        this();
    }
}

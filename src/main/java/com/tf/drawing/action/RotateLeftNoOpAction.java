package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class RotateLeftNoOpAction extends DrawingAction {

    public void actionPerformed(ActionEvent e) {
    }
}

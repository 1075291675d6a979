package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class PictureNoOpAction extends DrawingAction {

    public void actionPerformed(ActionEvent e) {
    }
}

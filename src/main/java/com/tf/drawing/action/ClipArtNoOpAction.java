package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class ClipArtNoOpAction extends DrawingAction {

    public void actionPerformed(ActionEvent e) {
    }
}

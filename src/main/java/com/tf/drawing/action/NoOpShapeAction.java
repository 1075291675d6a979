package com.tf.drawing.action;

import java.awt.event.ActionEvent;

/**
 * Shape action that does nothing when performed; subclasses may override.
 */
public class NoOpShapeAction extends BaseShapeAction {

    public void actionPerformed(ActionEvent e) {
    }
}

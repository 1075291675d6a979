package com.tf.drawing.action;

import java.awt.event.ActionEvent;

/**
 * An action that does nothing when performed.
 */

public class NoOpAction2 extends DrawingAction {

    /**
     * Invoked when an action occurs. This event is ignored and nothing will happen.
     */
    public void actionPerformed(ActionEvent e) { /* Do nothing */
    }
}

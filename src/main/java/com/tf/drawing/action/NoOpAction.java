/*
 * Drawing action whose actionPerformed ignores the event and does nothing.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

public class NoOpAction extends DrawingAction {
    public void actionPerformed(ActionEvent e) {
    }
}

package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that does nothing.
 */
public class NoOpAction3 extends AbstractAction {

    public void actionPerformed(final ActionEvent event) {}
}

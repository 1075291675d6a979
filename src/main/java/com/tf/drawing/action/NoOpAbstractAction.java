/*
 * Swing AbstractAction whose event handler ignores every event it receives.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NoOpAbstractAction extends AbstractAction {

    public void actionPerformed(ActionEvent evt) {
    }
}

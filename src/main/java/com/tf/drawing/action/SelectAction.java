/*
 * Registers under SELECT with its first flag false and takes its tooltip from the SELECT resource
 * key.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class SelectAction extends BaseShapeAction {

    public SelectAction() {
        configure("SELECT", false, true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("SELECT"));
    }

    public void actionPerformed(ActionEvent e) {
    }
}

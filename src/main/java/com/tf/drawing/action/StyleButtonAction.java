/*
 * Registers a button action under the given id, with its tooltip as the short description;
 * performing it does nothing.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class StyleButtonAction extends BaseShapeAction {

    public StyleButtonAction( String id) {
        configure(id, false,  true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip(id));
    }

    public void actionPerformed(ActionEvent e) {
    }
}

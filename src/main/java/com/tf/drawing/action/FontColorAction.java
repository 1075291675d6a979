/*
 * Registers under FONTCOLOR with its first flag false and takes its tooltip from the FONTCOLOR
 * resource key, building on NoOpShapeAction.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class FontColorAction extends NoOpShapeAction {

    public FontColorAction() {
        configure( "FONTCOLOR", false, true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("FONTCOLOR"));
    }

    public void actionPerformed(ActionEvent e) {
    }
}

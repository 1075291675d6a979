/*
 * Registers under WORDART with its first flag false and takes its tooltip from the WORDART
 * resource key.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class WordArtAction extends BaseShapeAction {

    public WordArtAction() {
        configure( "WORDART", false,  true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("WORDART"));
    }

    public void actionPerformed(ActionEvent e) {
    }
}

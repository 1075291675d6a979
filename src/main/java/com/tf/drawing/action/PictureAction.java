/*
 * Registers under PICTURE with its first flag false and a PICTURE tooltip; each event calls
 * ActionCommands.insertPicture on the current context with null as its second argument.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class PictureAction extends BaseShapeAction {

    public PictureAction() {
        configure( "PICTURE", false,  true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("PICTURE"));
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.insertPicture(getContext(), null, true, true);
    }
}

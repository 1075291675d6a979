/*
 * Registers under CLIPART with its first flag false, takes its tooltip from the same key, and on
 * each event calls ActionCommands.insertClipArt on the current context.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class ClipArtAction extends BaseShapeAction {

    public ClipArtAction() {
        configure( "CLIPART", false,  true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("CLIPART"));
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.insertClipArt(getContext(), true, true);
    }
}

/*
 * Builds a drawing-toolbar action from a command string; firing it asks the context's UI manager
 * to show the shadow settings for that command.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Opens the shadow settings of the drawing toolbar.
 */
public class ShadowSettingsAction extends BaseShapeAction {

    public ShadowSettingsAction(String command) {
        configure(command, true, false);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip(command));
    }

    public void actionPerformed(ActionEvent e) {
        // The command is read back from the action's ACTION_COMMAND_KEY value.
        getContext().getUiManager().showShadowSettings((String) getValue(ACTION_COMMAND_KEY));
    }
}

package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

/**
 * Runs the drawing command named by the action command key.
 */

public class ExecuteCommandAction extends BaseShapeAction {

    public ExecuteCommandAction(final String actionCommandKey) {
        // Set the tooltip after configure, from the same key.
        configure(actionCommandKey, true, false);
        // Set the tooltip
        putValue(SHORT_DESCRIPTION, ShapeResources.getTooltip(actionCommandKey));
    }

    public void actionPerformed(ActionEvent e) {
        // The key is read on each run, so a later change to ACTION_COMMAND_KEY changes which
        // command runs.
        ActionCommands.execute((String) getValue(ACTION_COMMAND_KEY), getContext());
    }
}

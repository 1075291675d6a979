package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

/**
 * Combines objects into a group.
 */

public class GroupAction extends BaseShapeAction {

    public GroupAction() {
        configure("GROUP", true, true);
    }

    public void actionPerformed(ActionEvent e) {
        // Group the shapes
        ActionCommands.group(getContext(), true, true);
    }
}

/*
 * Action whose constructor configures it under the DISTRIBUTE_VERTICALLY_ACTION name and whose
 * actionPerformed passes getContext() to ActionCommands.distributeVertically.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import com.tf.drawing.ActionCommands;

public class DistributeVerticallyAction extends BaseShapeAction {

    public DistributeVerticallyAction() {
        configure(ActionNames.DISTRIBUTE_VERTICALLY_ACTION, true, true);
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.distributeVertically(getContext(), true, true);
    }
    
}

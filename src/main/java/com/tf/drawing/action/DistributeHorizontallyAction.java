/*
 * Action whose constructor configures it under the DISTRIBUTE_HORIZONTALLY_ACTION name and whose
 * actionPerformed passes getContext() to ActionCommands.distributeHorizontally.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import com.tf.drawing.ActionCommands;

public class DistributeHorizontallyAction extends BaseShapeAction {

    public DistributeHorizontallyAction() {
        configure(ActionNames.DISTRIBUTE_HORIZONTALLY_ACTION, true, true);
    }

    public void actionPerformed(ActionEvent e) {
    	ActionCommands.distributeHorizontally(getContext(), true, true);
    }

}

/*
 * Hands the first selected shape and the canvas resources to ActionCommands.setAutoShapeDefaults,
 * and does nothing when no shape is selected.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;

import java.awt.event.ActionEvent;

public class SetAutoShapeDefaultsAction extends BaseShapeAction {

    public SetAutoShapeDefaultsAction() {
        configure("SETAUTOSHAPEDEFAULTS", true, false);
    }

    public void actionPerformed(ActionEvent e) {
        ShapeContainer drawing = getContext().getCanvas();
        ShapeCollection shapes = drawing.getShapeList().getSelectedShapes();

        if (shapes.size() == 0) {
            return;
        }

        // With several shapes selected, only the one at index 0 is used.
        ShapeProperties shape1 = shapes.get(0);
        ActionCommands.setAutoShapeDefaults(drawing.getResources(), shape1);
    }
}

/*
 * Turns shadows on or off for the selected shapes, following the selected state of the button that
 * fired the event. A partial ShadowFormat with only the enabled flag set goes to every collected
 * shape, inside one undo-manager recording. A HandlerEditEvent with code 2 is then posted, with
 * the drawing context as its source rather than the action.
 */
package com.tf.drawing.action;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.util.ShapeUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

public class ShadowToggleAction extends BaseShapeAction {

    public ShadowToggleAction() {
        configure("SHADOWONOFF", false, true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("SHADOWONOFF"));
    }

    public void actionPerformed(ActionEvent e) {
        DrawingContext drawing = getContext();
        ShapeContainer model = drawing.getCanvas();
        if (model == null) {
            return;
        }

        IShapeList shapes = model.getShapeList();
        if (shapes == null) {
            return;
        }

        ShapeCollection result = ShapeUtil.collectShapes(shapes.getSelectedShapes(), true);
        // A missing canvas, shape list or collected result ends the action before any shadow
        // changes.
        if (result == null) {
            return;
        }

        ShadowFormat shadow = new ShadowFormat(false);
        shadow.setPartial(true);
        // The cast requires an AbstractButton source; any other source throws ClassCastException
        // before any shape changes.
        shadow.setEnabled(((AbstractButton) e.getSource()).isSelected());

        drawing.getUndoManager().attachListeners();
        ShapeProperties shape = null;
        for (int i = 0; i < result.size(); i++) {
            shape = result.get(i);
            // Shapes already holding a shadow format receive the shared instance; others get their
            // own copy.
            if (shape.hasProperty(ShapeProperties.SHADOW_FORMAT)) {
                shape.setShadowFormat(shadow);
            } else {
                shape.setShadowFormat(shadow.copy());
            }
        }
        drawing.getUndoManager().endRecording();
        drawing.getUndoManager().commitEdit();

        drawing.getInputHandler()
                .fireModelChangeEvent(new HandlerEditEvent( drawing,  model,  result, 2));
    }
}

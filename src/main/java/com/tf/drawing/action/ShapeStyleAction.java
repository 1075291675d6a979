package com.tf.drawing.action;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.ui.ShapeUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A style action encapsulates the logic to execute the specific action and, as well as updates the
 * drawing model and undo manager.
 */

public abstract class ShapeStyleAction implements ActionListener {

    protected DrawingContext drawing;

    /**
     * The factory method for creating style actions. Style actions are represented by LINESTYLE,
     * DASHSTYLE, ARROWSTYLE and SHADOWSTYLE.
     * 
     * @return a new ShapeStyleAction, or null if the type is not recognized
     */
    public static ShapeStyleAction create(String styleType, DrawingContext context) {

        // A null type or context returns null before anything is built.
        if (styleType == null || context == null) {
            return null;
        }

        ShapeStyleAction action = null;

        if (styleType.equals("LINESTYLE")) {
            action = new ApplyLineFormat(null);
        }
        else if (styleType.equals("DASHSTYLE")) {
            action = new DashStyleAction();
        }
        else if (styleType.equals("ARROWSTYLE")) {
            action = new ArrowStyleAction();
        }
        else if (styleType.equals("SHADOWSTYLE")) {
            action = new ApplyShadowFormat(null);
        }

        // An unrecognised type returns null with no context attached. getShapeModel and
        // actionPerformed read the context without a null check.
        if (action != null) {
            action.setDrawing(context);
        }

        return action;
    }

    /**
     * Irrespective of what action is selected, the drawing model and undo-manager has to be
     * updated. This method extracts the value and then execute the mutator to set the shapes new
     * style. The subclass simply determines which shape format property should be mutated.
     * 
     * @param evt
     * 
     * @see ShapeStyleAction#applyValue(int)
     */
    public void actionPerformed(ActionEvent evt) {
        // A missing canvas, shape list or selection ends the call before the undo manager is
        // touched, so no edit is recorded.
        DrawingContext drawing = getDrawing();
        ShapeContainer shapeModel = drawing.getCanvas();
        if (shapeModel == null) {
            return;
        }
        IShapeList shapeList = shapeModel.getShapeList();
        if (shapeList == null) {
            return;
        }
        ShapeCollection shapes = shapeList.getSelectedShapes();
        if (shapes == null) {
            return;
        }

        if (evt.getActionCommand() != null) {

            // Extract the value from the action command string
            int value = -1;
            try {
                value = Integer.parseInt(ShapeUtils.getValuePart(evt.getActionCommand()));
            }
            catch (NumberFormatException nfe) {
                // A command whose value part is not an integer is dropped before recording starts.
                // A parsed "-1" still opens and commits a recording, although the shown subclasses
                // change nothing for it.
                return;
            }

            // Recording has to start before applyValue so the shape changes are captured. It is
            // then ended and committed in that order, and only after that is the model change
            // fired.
            drawing.getUndoManager().attachListeners();

            // Apply the formatting
            applyValue(value);

            drawing.getUndoManager().endRecording();
            drawing.getUndoManager().commitEdit();

            // Fire off the edit event
            drawing.getInputHandler().fireModelChangeEvent(new HandlerEditEvent(this, shapeModel, shapes, 2));
        }
    }

    /**
     * Called between the start and the commit of the undo recording, with the parsed command value
     * passed through unchanged.
     */
    protected abstract void applyValue(int value);

    protected DrawingContext getDrawing() {
        return this.drawing;
    }

    protected void setDrawing(DrawingContext drawing) {
        this.drawing = drawing;
    }

    protected ShapeContainer getShapeModel() {
        return this.drawing.getCanvas();
    }
}

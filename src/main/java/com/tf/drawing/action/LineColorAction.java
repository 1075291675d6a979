/*
 * Applies the color picked in a TFColorChooser to the outlines of the selected shapes.
 * ShapeUtil.collectShapes gathers the shapes. ColorUtil writes the chooser's color into a partial
 * LineFormat, using the canvas's image registry and the context. That format is set on each
 * gathered shape that supports a line, between attachListeners and endRecording/commitEdit on the
 * undo manager. The input handler is then sent a HandlerEditEvent with code 2, and the chooser
 * commits its color.
 */
package com.tf.drawing.action;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.ImageRegistry;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.util.ColorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class LineColorAction extends NoOpShapeAction {

    public LineColorAction() {
        configure( "LINECOLOR", false, true);
        putValue(Action.SHORT_DESCRIPTION, ShapeResources.getTooltip("LINECOLOR"));
    }

    public void actionPerformed(ActionEvent e) {
        DrawingContext drawing = getContext();
        ShapeContainer model = drawing.getCanvas();
        // Returns quietly if the canvas, its shape list or the collected result is missing.
        if (model == null) {
            return;
        }

        IShapeList shapes = model.getShapeList();
        if (shapes == null) {
            return;
        }

        ShapeCollection result = ShapeUtil.collectShapes(shapes.getSelectedShapes(), true);
        if (result == null) {
            return;
        }

        // Any event not fired by a TFColorChooser leaves the shapes untouched.
        if (e.getSource() instanceof TFColorChooser) {
            TFColorChooser colorChooser = (TFColorChooser) e.getSource();
            ResourceSet rs = model.getResources();
            // If the canvas has no resource set, a null registry is passed to ColorUtil.
            ImageRegistry images = (rs != null) ? rs.getImageRegistry() : null;

            LineFormat line = new LineFormat(false);
            line.setPartial(true);
            ColorUtil.applyLineColor(line, colorChooser, images, getContext());

            // The recording opened here must close after the loop, so that all line changes fall
            // between these calls.
            drawing.getUndoManager().attachListeners();
            ShapeProperties shape = null;
            for (int i = 0; i < result.size(); i++) {
                shape = result.get(i);
                if (ShapeChecks.supportsLine(shape)) {
                    // Shapes with an existing line format receive the shared instance; the rest
                    // get a copy.
                    if (shape.hasProperty(ShapeProperties.LINE_FORMAT)) {
                        shape.setLineFormat(line);
                    } else {
                        shape.setLineFormat(line.copy());
                    }
                }
            }
            drawing.getUndoManager().endRecording();
            drawing.getUndoManager().commitEdit();

            drawing.getInputHandler()
                    .fireModelChangeEvent(new HandlerEditEvent( this,  model,  result, 2));

            ColorUtil.commitColor(colorChooser);
        }
    }
}

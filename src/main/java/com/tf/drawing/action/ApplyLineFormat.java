/*
 * Turns one int style value into a partial, visible LineFormat and sets it on each selected shape
 * that accepts a line. ShapeUtils reads both the dash style and the weight from the same value. A
 * value that ShapeUtils reports as a compound line style is applied only to curved shapes. Shapes
 * that already hold a line format get the shared instance, and the others get their own copy.
 */
package com.tf.drawing.action;

import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.ui.ShapeUtils;
import com.tf.drawing.util.ShapeChecks;

class ApplyLineFormat extends ShapeStyleAction {

    private ApplyLineFormat() {
    }

    protected void applyValue(int value) {

        // -1 leaves every selected shape unchanged, so nothing is built or applied.
        if (value == -1) {
            return;
        }

        int lineStyle = ShapeUtils.toLineStyle(value);
        double lineWeight = ShapeUtils.toLineWeight(value);

        LineFormat lf = new LineFormat(false);
        lf.setPartial(true);
        lf.setVisible(true);
        lf.setLineStyle(lineStyle);
        lf.setLineWeight(lineWeight);

        ShapeCollection shapes = getShapeModel().getShapeList().getSelectedShapes();
        ShapeProperties shape = null;

        // Computed once before the loop, because the value is the same for every shape.
        boolean freehand = ShapeUtils.isCompoundLineStyle(value);

        for (int i = 0; i < shapes.size(); i++) {
            shape = shapes.get(i);

            if (shape == null) {
                continue;
            }

            if (!ShapeChecks.supportsLine(shape)) {
                continue;
            }

            // A compound style skips every shape whose type is not curved, even when the shape
            // supports lines.
            if (freehand) {
                if (!ShapeChecks.isCurvedShape(shape.getShapeType())) {
                    continue;
                }
            }

            if (shape.hasProperty(ShapeProperties.LINE_FORMAT)) {
                shape.setLineFormat(lf);
            } else {
                shape.setLineFormat(lf.copy());
            }
        }
    }

    ApplyLineFormat(ConstructorTag tag) {
        this();
    }
}

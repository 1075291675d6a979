package com.tf.drawing.action;

import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.ui.ShapeUtils;
import com.tf.drawing.util.ShapeChecks;

/**
 * The DashStyleAction applies a dashed style to the shapes that support it.
 */

class DashStyleAction extends ShapeStyleAction {

    /**
     * Derives a dash and a cap style from one value and applies both to each selected shape that
     * supports lines. A value of -1 does nothing.
     */
    protected void applyValue(int value) {

        // No style specified so no can do
        if (value == -1) {
            return;
        }

        // Both styles come from the same value, so one menu entry sets dash and cap together.
        int dashStyle = ShapeUtils.toDashType(value);
        int capStyle = ShapeUtils.toCapStyle(value);

        LineFormat fmt = new LineFormat(false);
        fmt.setVisible(true);
        fmt.setPartial(true);

        fmt.setDashStyle(dashStyle);
        fmt.setCapStyle(capStyle);

        // Now we have a composite line format to apply
        ShapeCollection shapes = getShapeModel().getShapeList().getSelectedShapes();
        ShapeProperties shape = null;
        for (int i = 0; i < shapes.size(); i++) {
            shape = shapes.get(i);
            if (shape != null && ShapeChecks.supportsLine(shape)) {
                // shapes without their own line format get a copy of the template
                if (shape.hasProperty(ShapeProperties.LINE_FORMAT)) {
                    shape.setLineFormat(fmt);
                }
                else {
                    shape.setLineFormat(fmt.copy());
                }
            }
        }
    }
}

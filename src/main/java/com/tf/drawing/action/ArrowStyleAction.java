package com.tf.drawing.action;

import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.ui.ShapeUtils;
import com.tf.drawing.util.ShapeChecks;

/**
 * The arrow style action encapsulates the logic for applying start/end arrow styles to the shapes
 * that support them.
 */

class ArrowStyleAction extends ShapeStyleAction {

    /**
     * Builds a partial line format that holds only the arrow settings, then applies it to each
     * selected shape that supports arrows. A value of -1 leaves every shape untouched.
     */
    protected void applyValue(int value) {

        // No style specified so no can do
        if (value == -1) {
            return;
        }

        // Generate the begin and end arrow styles
        int beginArrowStyle = ShapeUtils.toBeginArrowStyle(value);
        int endArrowStyle = ShapeUtils.toEndArrowStyle(value);

        // Now we will apply the values to a template alone

        LineFormat fmt = new LineFormat(false);
        fmt.setVisible(true);
        fmt.setPartial(true);
        fmt.setBeginArrowStyle(beginArrowStyle);
        // Width and length are set only for an end that gets an arrow. A style of 0 leaves them
        // unset in the template, so that end carries just the style.
        if (beginArrowStyle != 0) {
            fmt.setBeginArrowWidth(1);
            fmt.setBeginArrowLength(1);
        }
        fmt.setEndArrowStyle(endArrowStyle);
        if (endArrowStyle != 0) {
            fmt.setEndArrowWidth(1);
            fmt.setEndArrowLength(1);
        }

        // Now we have a composite line format to apply
        ShapeCollection shapes = getShapeModel().getShapeList().getSelectedShapes();
        ShapeProperties shape = null;
        for (int i = 0; i < shapes.size(); i++) {
            shape = shapes.get(i);
            if (shape != null && ShapeChecks.supportsArrows(shape)) {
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

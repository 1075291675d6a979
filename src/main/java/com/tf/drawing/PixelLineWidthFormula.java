/*
 * Formula that yields the shape's line weight passed through UnitConverter.scaleLineWidth, or 0
 * when the shape has no line format. Its text form is the PIXEL_LINE_WIDTH keyword.
 */
package com.tf.drawing;

import com.tf.drawing.util.UnitConverter;

public class PixelLineWidthFormula extends Formula {

    /**
     * @see com.tf.drawing.Formula#evaluate(com.tf.drawing.ShapeProperties)
     */
    public double evaluate(ShapeProperties jdProperties) {
        LineFormat line = jdProperties.getLineFormat();
        
        if (line == null) {
            return 0;
        } else {
            // The weight is narrowed to float before scaling.
            return UnitConverter.scaleLineWidth((float)line.getLineWeight());
        }
    }

    /**
     * @see com.tf.drawing.Formula#toString()
     */
    public String toString() {
        return KEYWORDS[PIXEL_LINE_WIDTH];
    }
}

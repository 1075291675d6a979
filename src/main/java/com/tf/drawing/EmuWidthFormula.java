/*
 * Gives the width of the bounds, passed through UnitConverter.scaleLength, as a formula value;
 * neither the shape nor the direction flag is used.
 */
package com.tf.drawing;

import java.awt.Rectangle;

import com.tf.drawing.util.UnitConverter;

public class EmuWidthFormula extends Formula {

    /**
     * @see com.tf.drawing.Formula#evaluate(com.tf.drawing.ShapeProperties, boolean, java.awt.Rectangle)
     */
    public double evaluate(ShapeProperties jdProperties, boolean horizontal, Rectangle bounds) {
        // Only bounds is read, so it must not be null.
        return UnitConverter.scaleLength(bounds.width);
    }
    
    /**
     * @see com.tf.drawing.Formula#toString()
     */
    public String toString() {
        return KEYWORDS[EMU_WIDTH];
    }
}

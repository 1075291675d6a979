package com.tf.drawing;

import java.awt.Rectangle;

import com.tf.drawing.util.UnitConverter;

/**
 * A formula field "emuheight2": half the height of the bounds in EMU.
 */
public class HalfEmuHeightFormula extends Formula {

    public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle bounds) {
        // Kept as a double, so an odd height keeps its half: a scaled 5 gives 2.5.
        return UnitConverter.scaleLength(bounds.height) / 2.0;
    }

    public String toString() {
        return KEYWORDS[EMU_HEIGHT2];
    }
}

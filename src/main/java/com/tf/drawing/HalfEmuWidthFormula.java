package com.tf.drawing;

import java.awt.Rectangle;

import com.tf.drawing.util.UnitConverter;

/**
 * A formula field "emuwidth2": half the width of the bounds in EMU.
 */
public class HalfEmuWidthFormula extends Formula {

    public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle bounds) {
        // Converts to EMU before halving, so an odd EMU width gives a fractional result.
        return UnitConverter.scaleLength(bounds.width) / 2.0;
    }

    public String toString() {
        // The keyword text, so the field prints as it is named in a formula.
        return KEYWORDS[EMU_WIDTH2];
    }
}

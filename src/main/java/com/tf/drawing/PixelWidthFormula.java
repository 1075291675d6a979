package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A formula field "pixelwidth": the width of the bounds the shape is drawn in.
 */
public class PixelWidthFormula extends Formula {

    public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle bounds) {
        // Read from the bounds as they are; neither the shape nor horizontal changes it.
        return bounds.width;
    }

    public String toString() {
        return KEYWORDS[PIXEL_WIDTH];
    }
}

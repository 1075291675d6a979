package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A formula field "pixelheight": the height of the bounds the shape is drawn in.
 */
public class PixelHeightFormula extends Formula {

    public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle bounds) {
        // Read from the bounds as they are, with no unit conversion; the shape is not used.
        return bounds.height;
    }

    public String toString() {
        return KEYWORDS[PIXEL_HEIGHT];
    }
}

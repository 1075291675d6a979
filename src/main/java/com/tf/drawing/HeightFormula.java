package com.tf.drawing;

/**
 * 
 * This class represents a formula metric taken from the height of the
 * shape's coordinate space.
 *
 */
public class HeightFormula extends Formula {
    public double evaluate( ShapeProperties shape) {
        // Height of the coordinate space, not of the drawn bounds; PixelHeightFormula gives the
        // latter.
        return shape.getCoordinateSpace().getHeight();
    }

    public String toString() {
        return KEYWORDS[HEIGHT];
    }
}

package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A formula field "bottomRight": the right (horizontal) or bottom edge of the shape's coordinate space.
 */
public class BottomRightFormula extends Formula {

    /**
     * Ignores the bounds and the shape's size; the result is in the units of the coordinate space,
     * not screen pixels.
     */
    public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle bounds) {
        BoundsProperties space = shape.getCoordinateSpace();
        return horizontal ? space.getRight() : space.getBottom();
    }

    public String toString() {
        return KEYWORDS[BOTTOM_RIGHT];
    }
}

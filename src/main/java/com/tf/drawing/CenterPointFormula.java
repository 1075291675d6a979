package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A formula field "center": the horizontal or vertical centre of the shape's coordinate space.
 */
public class CenterPointFormula extends Formula {

    public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle bounds) {
        BoundsProperties space = shape.getCoordinateSpace();
        // Takes the midpoint of the two edges on the chosen axis, so left 0 and right 21600 give
        // 10800.
        return horizontal ? (space.getLeft() + space.getRight()) / 2 : (space.getTop() + space.getBottom()) / 2;
    }

    public String toString() {
        return KEYWORDS[CENTER];
    }
}

package com.tf.drawing;

/**
 * A formula field "hasstroke": 1 when the shape's line is visible, 0 otherwise.
 */
public class HasStrokeFormula extends Formula {

    public double evaluate(ShapeProperties shape) {
        LineFormat line = shape.getLineFormat();
        // A missing line format gives 0, the same as a hidden line.
        return line != null && line.isVisible() ? 1.0 : 0.0;
    }

    public String toString() {
        return KEYWORDS[HAS_STROKE];
    }
}

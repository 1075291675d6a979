package com.tf.drawing;

/**
 * A formula field "#n": the n-th adjust value of the shape.
 */
public class AdjustValueFormula extends Formula {

    /** @return the number of the adjust value */
    public int getIndex() {
        return value;
    }

    public double evaluate(ShapeProperties shape) {
        // value is the index of the adjust value, not a result; the result comes from the shape.
        return shape.getAdjustValue(value);
    }

    public String toString() {
        return KEYWORDS[ADJUST_VALUE] + value;
    }
}

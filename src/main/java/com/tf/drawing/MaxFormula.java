package com.tf.drawing;

import java.awt.Rectangle;

/**
 * 
 * This class represents a formula operator that returns the maximum 
 * value of its two operands.
 */
public class MaxFormula extends FormulaNode {
    public double evaluate(AutoShape shape, boolean horizontal, Rectangle screenBounds) {
        // Both operands are always evaluated, the first before the second.
        double a = operands[0].evaluate(shape, horizontal, screenBounds);
        double b = operands[1].evaluate(shape, horizontal, screenBounds);
        // A NaN operand gives NaN.
        return Math.max(a, b);
    }
}

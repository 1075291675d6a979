package com.tf.drawing;

import java.awt.Rectangle;

/**
 * 
 * This class represents a formula operator that returns the maximum 
 * value of its two operands.
 */
public class MaxFormula extends FormulaNode {
    public double evaluate(AutoShape shape, boolean b, Rectangle screenBounds) {
        double a = operands[0].evaluate(shape, b, screenBounds);
        double b2 = operands[1].evaluate(shape, b, screenBounds);
        return Math.max(a, b2);
    }
}

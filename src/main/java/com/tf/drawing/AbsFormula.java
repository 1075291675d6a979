/*
 * Evaluates the first operand node with the same shape, direction and bounds and returns its
 * absolute value, so -3 gives 3.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class AbsFormula extends FormulaNode {

    /**
     * @see com.tf.drawing.FormulaNode#evaluate(com.tf.drawing.AutoShape, boolean, java.awt.Rectangle)
     */
    public double evaluate(AutoShape jdProperties, boolean horizontal, Rectangle bounds) {
        return Math.abs(operands[0].evaluate(jdProperties, horizontal, bounds));
    }
}

/*
 * Formula node that scales its first operand by the ratio of the second to the third and rounds
 * the result.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class RatioFormula extends FormulaNode {

    /**
     * @see com.tf.drawing.FormulaNode#evaluate(com.tf.drawing.AutoShape, boolean, java.awt.Rectangle)
     */
    public double evaluate(AutoShape jdProperties, boolean horizontal, Rectangle bounds) {
        double w = operands[0].evaluate(jdProperties, horizontal, bounds);
        double x = operands[1].evaluate(jdProperties, horizontal, bounds);
        double y = operands[2].evaluate(jdProperties, horizontal, bounds);
        // Multiplies before dividing, then rounds half up: w=10, x=3, y=4 gives 7.5, returned as
        // 8.0. If y is 0, Math.round maps an infinite quotient to Long.MAX_VALUE or Long.MIN_VALUE
        // and NaN to 0.
        return Math.round(w * x / y);
    }
}

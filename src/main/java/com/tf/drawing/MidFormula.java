package com.tf.drawing;

import java.awt.Rectangle;

/**
 * 
 * This class represents a formula operator that evaluates to the average of its operands
 * truncated toward zero. 
 *
 */
public class MidFormula extends FormulaNode {
    public double evaluate( AutoShape shape, boolean horizontal,
            Rectangle screenBounds) {
        double val1 = operands[0].evaluate( shape, horizontal, screenBounds);
        val1 += operands[1].evaluate( shape, horizontal, screenBounds);
        double val2 = val1 / 2;
        // Truncates toward zero: (3 + 4) / 2 = 3.5 gives 3, and (-3 + -4) / 2 = -3.5 gives -3.
        return val2 > 0 ? Math.floor( val2) : Math.ceil( val2);
    }
}

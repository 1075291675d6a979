/*
 * Formula node computing x·sin(atan2(z, y)), which scales x by z / sqrt(y² + z²). For example, x
 * 10, y 3 and z 4 give 8; y and z both 0 give 0.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class SineProjectionFormula extends FormulaNode {

    /**
     * @see com.tf.drawing.FormulaNode#evaluate(com.tf.drawing.AutoShape, boolean, java.awt.Rectangle)
     */
    public double evaluate(AutoShape jdProperties, boolean horizontal, Rectangle bounds) {
        double x = operands[0].evaluate(jdProperties, horizontal, bounds);
        double y = operands[1].evaluate(jdProperties, horizontal, bounds);
        double z = operands[2].evaluate(jdProperties, horizontal, bounds);
        return x * Math.sin(Math.atan2(z, y));
    }
}

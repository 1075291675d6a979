package com.tf.drawing;

import java.awt.Rectangle;

/**
 * FirstOperandFormula returns the value of its first operand.
 */
public class FirstOperandFormula extends FormulaNode {
	
	/**
         * This implements evaluate method. The evaluate method returns the first operand.
         */
        public double evaluate (AutoShape shapeDocument, boolean isHorizontal, Rectangle boundsRect) {
            return operands[0].evaluate (shapeDocument, isHorizontal, boundsRect);
        }
}

package com.tf.drawing;

import java.awt.Rectangle;

/**
 * SumFormula returns the sum of first operand and second operand, minus third operand.
 */
public class SumFormula extends FormulaNode {
	
	/**
	 * This implements evaluate method. The evaluate method returns the first operand plus the second minus the third.
	 */
	public double evaluate (AutoShape shapeDocument, boolean isHorizontal, Rectangle boundsRect) {
		return operands[0].evaluate (shapeDocument, isHorizontal, boundsRect)
			 + operands[1].evaluate (shapeDocument, isHorizontal, boundsRect)
			 - operands[2].evaluate (shapeDocument, isHorizontal, boundsRect);
	}
}

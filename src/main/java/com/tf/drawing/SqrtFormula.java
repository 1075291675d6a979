package com.tf.drawing;

import java.awt.Rectangle;

/**
 * SqrtFormula returns the square root of its operand.
 */
public class SqrtFormula extends FormulaNode {
		
	/**
	 * This implements evaluate method. The evaluate method returns the square root of its operand. 
	 */
	public double evaluate (AutoShape shapeDocument, boolean isHorizontal, Rectangle boundsRect) {
		return Math.sqrt (operands[0].evaluate (shapeDocument, isHorizontal, boundsRect));
	}
}

package com.tf.drawing;

import java.awt.Rectangle;

/**
 * TangentFormula returns the first operand multiplied by the tangent
 * of the second operand, which is an angle.
 */
public class TangentFormula extends FormulaNode {
	
	
	/**
	 * This implements evaluate method. The evaluate method returns the tangent formula field.
	 */
	public double evaluate (AutoShape shapeDocument, boolean isHorizontal, Rectangle boundsRect) {
		return operands[0].evaluate (shapeDocument, isHorizontal, boundsRect)
	            * Math.tan(Math.toRadians(operands[1].evaluate(shapeDocument, isHorizontal, boundsRect) / 65536.0));
	}
}

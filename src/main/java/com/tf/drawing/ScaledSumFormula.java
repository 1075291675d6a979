package com.tf.drawing;

import java.awt.Rectangle;

/**
 * ScaledSumFormula returns the first operand plus the second operand
 * scaled by 65536, minus the third operand scaled by 65536.
 */
public class ScaledSumFormula extends FormulaNode
{		
	/**
	 * returns the scaled sum formula field value.
	 */
	public double evaluate (AutoShape shapeDocument, boolean isHorizontal, Rectangle boundsRect) {
		return  operands[0].evaluate (shapeDocument, isHorizontal, boundsRect)
			+ 65536.0 * operands[1].evaluate (shapeDocument, isHorizontal, boundsRect)
			- 65536.0 * operands[2].evaluate (shapeDocument, isHorizontal, boundsRect);
	}
}

package com.tf.drawing;

/**
 * This class represents a formula field that evaluates to -1.
 */

public class YLimoFormula extends Formula{
	/**
	 * Returns -1 for any supplied shape.
	 * @param shapeDocument <tt>ShapeProperties</tt> object
	 * @return -1
	 */
	public double evaluate(ShapeProperties shapeDocument) {
		// Always -1; the shape argument is never read.
		return -1;
	}
	
	public String toString(){ 
		return KEYWORDS[Y_LIMO];
	}
}

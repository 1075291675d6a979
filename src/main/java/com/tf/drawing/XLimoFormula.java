package com.tf.drawing;

/**
 * This class represents a formula field that always evaluates to -1.
 */
public class XLimoFormula extends Formula {

	/**
	 * Always -1; the shape argument is never read.
	 */
	public double evaluate(ShapeProperties shapeDocument) {
		return -1;
	}
	
	public String toString(){ 
		return KEYWORDS[X_LIMO];
	}
}

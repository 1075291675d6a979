package com.tf.drawing;

/**
 * This class represents a formula field that reads a value of the shape's coordinate space.
 */
public class WidthFormula extends Formula{

	/**
	 * Returns the value of the supplied shape's coordinate space.
	 * @param shapeDocument <tt>ShapeProperties</tt> object
	 * @return the coordinate space value
	 */
	public double evaluate(ShapeProperties shapeDocument) {
		// This is the width of the coordinate space, so it is in path units rather than the
		// shape's own size.
		BoundsProperties space = shapeDocument.getCoordinateSpace();
		return space.getWidth();
	}

	/**
	 * The keyword text at index WIDTH in KEYWORDS.
	 */
	public String toString(){ 
		return KEYWORDS[WIDTH];
	}
	
}

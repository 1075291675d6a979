package com.tf.drawing;

/**
 * This class represents a formula field that reads a value of the shape's coordinate space.
 */
public class RawValueFormula extends Formula{

	/**
	 * Returns the value of the supplied shape's coordinate space.
	 * @param shapeDocument <tt>ShapeProperties</tt> object
	 * @return the coordinate space value
	 */
	public double evaluate(ShapeProperties shapeDocument) {
		CoordinateSpaceImp space = shapeDocument.getCoordinateSpace();
		return space.getRawValue();
	}

	public String toString(){ 
		return KEYWORDS[2];
	}
	
}

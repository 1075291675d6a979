package com.tf.drawing;

/**
 * This class represents a formula field that returns a midpoint of the shape's coordinate space.
 */
public class XCenterFormula extends Formula {
	/**
	 * Returns the midpoint of the left and right of the supplied shape's coordinate space.
	 *
	 * @param shapeDocument
	 *            <tt>ShapeProperties</tt> object
	 * @return the midpoint value.
	 */
	public double evaluate(ShapeProperties shapeDocument) {
		BoundsProperties space = shapeDocument.getCoordinateSpace();
		double left = space.getLeft();
		double right = space.getRight();
		// Mean of left and right: left 0 and right 21600 give 10800.
		return ((right + left) / 2);
	}

	/**
	 * The keyword text at index X_CENTER in KEYWORDS.
	 */
	public String toString(){
		return KEYWORDS[X_CENTER];
	}
}

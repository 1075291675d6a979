package com.tf.drawing;

/**
 * This class represents a formula field that returns a center of the shape's coordinate space.
 */

public class YCenterFormula extends Formula{

	/**
	 * Returns the midpoint of the top and bottom of the supplied shape's coordinate space.
	 * @param shapeDocument <tt>ShapeProperties</tt> object
	 * @return the center value
	 */
	public double evaluate(ShapeProperties shapeDocument) {
		BoundsProperties space = shapeDocument.getCoordinateSpace();
		double left = space.getTop();
		double right = space.getBottom();
		// The locals hold top and bottom, so this is their mean: top 0 and bottom 21600 give
		// 10800.
		return ((right + left) / 2);
	}
	public String toString(){ 
		return KEYWORDS[Y_CENTER];
	}
}

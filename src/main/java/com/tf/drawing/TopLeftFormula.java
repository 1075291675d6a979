/*
 * Formula that reads the top or left coordinate of the shape's coordinate space. Its text form is
 * the TOP_LEFT keyword.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class TopLeftFormula extends Formula {

    /**
     * @see com.tf.drawing.Formula#evaluate(com.tf.drawing.ShapeProperties)
     */
    public double evaluate(ShapeProperties jdProperties) {
        BoundsProperties prop = jdProperties.getCoordinateSpace();
        
        // Without a direction this form always returns the top.
        return prop.getTop();
    }
    
    /*
     * @see com.tf.drawing.Formula#evaluate(com.tf.drawing.ShapeProperties, boolean, java.awt.Rectangle)
     */
    public double evaluate(ShapeProperties jdProperties, boolean horizontal, Rectangle bounds) {
        BoundsProperties prop = jdProperties.getCoordinateSpace();
        
        // A horizontal request gets the left coordinate and any other gets the top; the bounds
        // argument is not used.
        return horizontal ? prop.getLeft() : prop.getTop();
    }
    
    /**
     * @see com.tf.drawing.Formula#toString()
     */
    public String toString() {
        return KEYWORDS[TOP_LEFT];
    }
}

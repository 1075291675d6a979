/*
 * Reports a shape's fill state as a number: 1.0 when its fill format is filled, otherwise 0.0,
 * including when no fill format exists.
 */
package com.tf.drawing;

public class HasFillFormula extends Formula {
  
  public double evaluate(ShapeProperties shape) {
    FillFormat fillFormat = shape.getFillFormat();
    if (fillFormat == null)
        return 0.0;
    
    return fillFormat.isFilled() ? 1.0 : 0.0;
  }
  
  public String toString() {
    return KEYWORDS[HAS_FILL];
  }
  
}

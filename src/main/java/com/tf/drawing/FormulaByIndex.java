package com.tf.drawing;

import java.awt.Rectangle;

/**
 * This class is used for accessing the evaluation results of other formula directly.
 *
 */
public class FormulaByIndex extends Formula {
  
  public double evaluate(ShapeProperties shape, boolean horizontal, Rectangle boundsRect) {
    // Only an AutoShape carries formulas; any other shape is rejected here.
    if (!(shape instanceof AutoShape))
      throw new IllegalArgumentException("Argument shape must be the instance of AutoShape for using Formulas.");
    
    AutoShape autoShape = (AutoShape)shape;
    // value indexes the shape's formula array; an index outside it throws
    // ArrayIndexOutOfBoundsException.
    return autoShape.getFormulas()[value].evaluate(autoShape, horizontal, boundsRect);
  }
  
  public String toString() {
    // Printed as the guide keyword followed by the index.
    return KEYWORDS[GUIDE] + value;
  }
  
}

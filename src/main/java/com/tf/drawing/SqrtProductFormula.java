/*
 * Computes v3 * sqrt(1 - (v1/v2)^2) from three operand nodes, each evaluated with the same shape,
 * direction and bounds.
 */
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * Evaluates operand3 * sqrt(1 - (operand1 / operand2)^2).
 *
 */
public class SqrtProductFormula extends FormulaNode {
  
  public double evaluate(AutoShape autoShape, 
                       boolean horizontal, Rectangle boundsRect) {
    double v1 = operands[0].evaluate(autoShape, horizontal, boundsRect);
    double v2 = operands[1].evaluate(autoShape, horizontal, boundsRect);
    double v3 = operands[2].evaluate(autoShape, horizontal, boundsRect);
    // Example: v1=3, v2=5, v3=10 gives 10*sqrt(1-0.36)=8. When |v1| > |v2|, or v2 is 0 with v1
    // nonzero, the root's argument is negative and Math.sqrt returns NaN.
    return v3 * Math.sqrt(1 - Math.pow(v1/v2, 2));
  }
  
}

/*
 * Evaluates a three-operand conditional: all three operands are computed, then the second is
 * returned when the first is positive, otherwise the third.
 */
package com.tf.drawing;

import java.awt.Rectangle;

/**
 * This class is used for "?" conditional expression.
 *
 */
public class ConditionalFormula extends FormulaNode {
  
  public double evaluate(AutoShape autoShape, 
                       boolean horizontal, Rectangle boundsRect) {
    double v1 = operands[0].evaluate(autoShape, horizontal, boundsRect);
    double v2 = operands[1].evaluate(autoShape, horizontal, boundsRect);
    double v3 = operands[2].evaluate(autoShape, horizontal, boundsRect);
    
    // Only a strictly positive v1 selects v2, so v1 = 0 or a negative v1 returns v3.
    return v1 > 0 ? v2 : v3;
  }
  
}

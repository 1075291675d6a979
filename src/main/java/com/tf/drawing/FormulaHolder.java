package com.tf.drawing;

import java.awt.Rectangle;

/**
 * This class represents a formula. 
 * The orginal formula expression is converted to a tree structure and 
 * is stored in the tree structure.
 *
 */
public class FormulaHolder {
  
  /** top node for the formula expression */
  private FormulaNode formula;
  
  /**
   * Leaves the formula null; evaluate then throws NullPointerException until setFormula or
   * setFormulaFromString is called.
   */
  public FormulaHolder() {
  }
  
  public FormulaHolder(FormulaNode formula) {
    setFormula(formula);
  }
    
  public FormulaNode getFormula() {
    return formula;
  }
  
  public void setFormula(FormulaNode formula) {
    this.formula = formula;
  }
  
  public void setFormulaFromString(String formula) {
    // Replaces any existing tree with the parsed one.
    this.formula = FormulaNode.parse(formula);
  }
  
  /**
   * Evaluates the formula.
   * 
   * @return the evaluation result value
   */
  public double evaluate(AutoShape autoShape, 
                       boolean horizontal, Rectangle boundsRect) {
    return formula.evaluate(autoShape, horizontal, boundsRect);
  }


  public String toString() {
    return "eqn=" + formula + ")";
  }
}

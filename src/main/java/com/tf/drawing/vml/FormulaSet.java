package com.tf.drawing.vml;

import com.tf.drawing.FormulaHolder;

/**
 * Set of formulas.
 */
public class FormulaSet implements VmlProperties {

    /** array of formulas. */
    private FormulaHolder[] formulas;

    
    /**
     * Returns containing formulas.
     *
     * @return containing formulas.
     */
    public FormulaHolder[] getFormulas() {
        return formulas;
    }

    /**
     * Sets containing formulas.
     *
     * @param formulas containing formulas.
     */
    public void setFormulas(FormulaHolder[] formulas) {
        this.formulas = formulas;
    }
    
    /**
     * Adds one formula
     *
     * @param formula one formula.
     */
    public void addFormula(FormulaHolder formula) {
        if (formula == null) {
            return;
        }
        
        if (formulas == null) {
            formulas = new FormulaHolder[1];
            formulas[0] = formula;
        } else {
            FormulaHolder[] newFormulas = new FormulaHolder[formulas.length + 1];
            System.arraycopy(formulas, 0, newFormulas, 0, formulas.length);
            newFormulas[formulas.length] = formula;
            formulas = newFormulas;
        }
    }

    /* Just return a string representation of this object. */
    public String toString() {
        StringBuffer result = new StringBuffer("[FormulaSet:");
        if (formulas != null) {
            for (int i = 0; i < formulas.length; i++) {
                result.append("\n" + formulas[i]);
            }
        }
        return result.toString() + "]";
    }
    
}

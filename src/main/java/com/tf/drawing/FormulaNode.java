package com.tf.drawing;

import java.awt.Rectangle;
import java.util.StringTokenizer;

/**
 * A guide formula of a shape: an operation on up to three operands
 * (VML "eqn" strings such as "prod @0 2929 10000").
 */
public abstract class FormulaNode {

    /** operation names of the VML guide formulas, indexed by node type */
    public static final String[] OPERATIONS = {"sum", "prod", "mid", "abs", "min", "max", "if",
        "mod", "atan2", "sin", "cos", "cosatan2", "sinatan2", "sqrt", "sumangle", "ellipse", "tan", "val"};

    protected int type;

    protected Formula[] operands;

    /**
     * horizontal picks the axis for operands that depend on it. bounds supplies the size for width
     * and height operands.
     */
    public abstract double evaluate(AutoShape shape, boolean horizontal, Rectangle bounds);

    /**
     * Parses a guide formula: the operation name followed by operands
     * (constants, #n adjust values, @n other guides, width, height...).
     * @return the formula, or null when the operation is not known
     */
    public static FormulaNode parse(String text) {
        // Spaces and commas both separate tokens, so "prod @0,2929 10000" parses like the spaced
        // form. A blank text throws NoSuchElementException at nextToken.
        StringTokenizer st = new StringTokenizer(text.trim(), " ,");
        // Operation names match case-insensitively.
        String op = st.nextToken().toLowerCase();
        FormulaNode node;
        if (op.equals("sum")) node = new SumFormula();
        else if (op.equals("prod")) node = new RatioFormula();
        else if (op.equals("mid")) node = new MidFormula();
        else if (op.equals("abs")) node = new AbsFormula();
        else if (op.equals("min")) node = new MinFormula();
        else if (op.equals("max")) node = new MaxFormula();
        else if (op.equals("if")) node = new ConditionalFormula();
        else if (op.equals("mod")) node = new EuclideanFormula();
        else if (op.equals("atan2")) node = new Atan2Formula();
        else if (op.equals("sin")) node = new SineFormula();
        else if (op.equals("cos")) node = new CosineFormula();
        else if (op.equals("cosatan2")) node = new CosineProjectionFormula();
        else if (op.equals("sinatan2")) node = new SineProjectionFormula();
        else if (op.equals("sqrt")) node = new SqrtFormula();
        else if (op.equals("sumangle")) node = new ScaledSumFormula();
        else if (op.equals("ellipse")) node = new SqrtProductFormula();
        else if (op.equals("tan")) node = new TangentFormula();
        else if (op.equals("val")) node = new FirstOperandFormula();
        else return null;

        // type indexes OPERATIONS, so toString writes the lower-case name back. A new operation
        // needs both an entry in OPERATIONS and a branch above.
        for (int i = 0; i < OPERATIONS.length; i++) {
            if (OPERATIONS[i].equals(op)) node.type = i;
        }
        // The operand count is not checked against the operation. Evaluators read operands by
        // fixed index, so too few throw ArrayIndexOutOfBoundsException on evaluation.
        node.operands = new Formula[st.countTokens()];
        for (int i = 0; i < node.operands.length; i++) {
            node.operands[i] = Formula.parse(st.nextToken());
        }
        return node;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(OPERATIONS[type]);
        for (int i = 0; i < operands.length; i++) {
            sb.append(' ').append(operands[i]);
        }
        return sb.toString();
    }
}
